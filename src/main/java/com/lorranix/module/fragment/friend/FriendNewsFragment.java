/*
 * Shows one channel's articles as a paged list with pull-to-refresh and load-more; newInstance
 * stores the channel id and title in the arguments, and initData reads them back. The first load
 * is lazy. initData sets isLoadingFirst, and setUserVisibleHint(true) sets hasPendingLoad. When
 * both flags are set, either initView or finishLoadingIfReady calls autoRefresh and clears them,
 * so the first load runs only once. autoRefresh triggers the refresh listener, which calls
 * loadNews(REFRESH). loadNews requests page number page and either replaces or appends the adapter
 * data.
 */
package com.lorranix.module.fragment.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.enums.LoadType;
import com.lorranix.module.adapter.NewsNewAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.network.system.BasePageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.ApiClient2;
import app.network.callback.ResponsePageCallBack;
import app.util.CollectionUtils;
import app.util.JumpHelper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FriendNewsFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    public NewsNewAdapter adapter;
    public String id;
    public String title;
    public List<NewsBean> items;
    /**
     * Next page to request: refresh sets it back to 1, and each successful response adds 1.
     */
    public int page = 1;


    public boolean hasPendingLoad = false; // 标记是否有待加载的标志
    public boolean isLoadingFirst = false; // 标记首次加载是否尚未执行
    public boolean isVisibleToUser = false;  // 标记当前Fragment是否可见

    /**
     * Placeholder inside the adapter header, shown when a refresh returns no items.
     */
    public RelativeLayout emptyView;

    public static FriendNewsFragment newInstance(String id, String title) {
        FriendNewsFragment fragment = new FriendNewsFragment();
        Bundle args = new Bundle();
        args.putString("key_id", id);
        args.putString("key_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_bg_list;
    }

    @Override
    public void initView() {
        // 如果有待加载的标志，开始加载
        if (hasPendingLoad && isLoadingFirst) {
            // autoRefresh runs the refresh listener from initListener; clearing both flags keeps
            // this first load from firing again through finishLoadingIfReady.
            smartLayout.autoRefresh();
            hasPendingLoad = false;
            isLoadingFirst = false;
        }
    }

    @Override
    public void initListener() {
        // Refresh restarts from page 1; load-more continues from the current page.
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadNews(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadNews(LoadType.LOAD));
        // onSuccess never calls finishLoad, so on success the refresh or load-more state of
        // smartLayout ends only through this adapter callback.
        adapter.setOnLoadListener((item, status, position) -> finishLoad(item, smartLayout, status));
        adapter.setOnItemClickListener(new NewsNewAdapter.OnNewsItemClickListener() {
            @Override
            public void onItemClick(NewsBean bean, int position) {
                JumpHelper.jumpByNews(getContext(), bean);
            }

            @Override
            public void onHeadClick(NewsBean bean, int position) {

            }
        });
    }

    @Override
    public void initData() {
        // Marks the first load as wanted; if the tab was already shown, hasPendingLoad is set and
        // the first load can start.
        isLoadingFirst = true;
        // getArguments is non-null only for instances made through newInstance.
        id = getArguments().getString("key_id");
        title = getArguments().getString("key_title");
        adapter = new NewsNewAdapter(getActivity(), new ArrayList<>(), true, true, true);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(adapter);
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = headView.findViewById(R.id.rl_not_data);
        // The empty placeholder is attached as a header, so it scrolls with the list instead of
        // replacing it.
        adapter.setHeaderView(headView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            hasPendingLoad = true;
            // 检查是否有加载数据的需求
            finishLoadingIfReady();
        } else {
            // Hiding the page before its first load cancels the pending request; showing it again
            // sets the flag once more.
            hasPendingLoad = false;
            if (this.isVisibleToUser) {
                this.isVisibleToUser = false;
            }
        }
    }


    /**
     * Both flags must hold: the page has been shown and initData has run. Whichever of the two
     * happens last starts the load.
     */
    private void finishLoadingIfReady() {
        if (hasPendingLoad && isLoadingFirst) {
            smartLayout.autoRefresh();
            resetLoadFlags();
        }
    }

    private void resetLoadFlags() {
        isLoadingFirst = false;
        hasPendingLoad = false;
    }

    private void loadNews(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient2.getInstance().getChannelArticles(page, id,
                new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BasePageResponse<List<NewsBean>>> response) {

                        // Assumes the body, result and data wrapper are all present; each
                        // successful call replaces items with just the latest page.
                        items = response.body().getResult().getData();

                        if (loadType == LoadType.REFRESH) {
                            // The empty placeholder is updated only on refresh; an empty load-more
                            // page leaves it as it was.
                            emptyView.setVisibility(CollectionUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }

                        adapter.notifyDataSetChanged();

                        // The page counter also advances when an empty page comes back.
                        page++;
                    }

                    @Override
                    public void onFailureCode(String error, int code) {
                        // Both failure paths end the loading state through finishLoad with status
                        // 0 and show no message.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onFailureMessage(String error) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

}
