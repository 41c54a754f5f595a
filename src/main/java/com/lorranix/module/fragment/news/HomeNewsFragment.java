/*
 * Shows one news channel, chosen by categoryId, as a paged feed with pull-to-refresh and
 * load-more. The first refresh waits until the views exist and the fragment is visible to the
 * user. initData sets pendingInit and setUserVisibleHint sets isVisibleToUser. loadIfReady is
 * called from both initView and setUserVisibleHint, and it starts the refresh only when both flags
 * are true. A refresh that returns no items shows the empty-state header.
 */
package com.lorranix.module.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.enums.LoadType;
import com.lorranix.module.activity.PersonalCenterNewActivity;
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

public class HomeNewsFragment extends BaseFragment {



    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;

    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    public RelativeLayout emptyView;


    public List<NewsBean> newsList;
    public String categoryId;
    public String title;

    public NewsNewAdapter newsAdapter;
    /**
     * Next page to request: reset to 1 on refresh and advanced after each successful response.
     */
    public int page = 1;
    /**
     * resetFlags also clears this after the first load, so it stops reflecting visibility from
     * then on.
     */
    public boolean isVisibleToUser = false;
    public boolean hasBeenVisible = false;
    /**
     * Set in initData and cleared when the deferred refresh starts, so the automatic refresh runs
     * once per initData call.
     */
    public boolean pendingInit = false; // 是否有延迟初始化任务


    public static HomeNewsFragment newInstance(String categoryId, String title) {
        HomeNewsFragment fragment = new HomeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", categoryId);
        bundle.putString("key_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_bg_list;
    }

    @Override
    public void initView() {

        // Covers the case where the fragment became visible before its views were ready.
        loadIfReady();

    }


    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadNews(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            loadNews(LoadType.LOAD);
        });

        newsAdapter.setOnLoadListener((loadType, fromIndex, count) -> {
            finishLoad(loadType, smartLayout, fromIndex);
        });

        newsAdapter.setOnItemClickListener(new NewsNewAdapter.OnNewsItemClickListener() {
            @Override
            public void onItemClick(NewsBean newBean, int position) {
                JumpHelper.jumpByNews(getContext(), newBean);
            }

            @Override
            public void onHeadClick(NewsBean newBean, int position) {
                if (newBean != null && !TextUtils.isEmpty(newBean.getUserId())) {
                    PersonalCenterNewActivity.start(getActivity(), newBean.getUserId());
                }
            }


        });
    }

    @Override
    public void initData() {
        // This flag is what lets loadIfReady start a refresh, and smartLayout is already bound by
        // the time initData runs.
        pendingInit = true;
        categoryId = getArguments().getString("key_id");
        title = getArguments().getString("key_title");

        newsAdapter = new NewsNewAdapter(getActivity(), new ArrayList(), true, true, false);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);

        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = headerView.findViewById(R.id.rl_not_data);
        newsAdapter.setHeaderView(headerView);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Case one: the fragment is visible before its views exist, so pendingInit is false,
        // nothing loads here, and the call from initView does the load. Case two: the views exist
        // first, and this call finds both flags set and refreshes.
        if (isVisibleToUser) {
            hasBeenVisible = true;
            this.isVisibleToUser = true;
            loadIfReady();
        } else {
            this.isVisibleToUser = false;
            if (hasBeenVisible) {
                hasBeenVisible = false;
            }
        }
    }

    private void loadIfReady() {
        // Both flags must hold. With pendingInit false, smartLayout may not be bound yet; with
        // isVisibleToUser false, the load waits until the fragment is visible.
        if (isVisibleToUser && pendingInit) {
            smartLayout.autoRefresh();
            // Clearing both flags means later visibility changes never trigger another automatic
            // refresh.
            resetFlags();
        }
    }

    private void resetFlags() {
        pendingInit = false;
        isVisibleToUser = false;
    }


    private void loadNews(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // Requests the current page of the channel given by categoryId.
        call = ApiClient2.getInstance().getChannelNewsPage(page, categoryId, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<BasePageResponse<List<NewsBean>>> response) {
                newsList = response.body().getResult().getData();
                if (loadType == LoadType.REFRESH) {
                    // The empty-state header reflects only the first page; pages appended later
                    // leave it as it is.
                    emptyView.setVisibility(CollectionUtils.isEmpty(newsList) ? View.VISIBLE : View.GONE);
                    newsAdapter.setData(newsList);
                } else {
                    newsAdapter.addData(newsList);
                }
                newsAdapter.notifyDataSetChanged();

                page++;
            }

            @Override
            public void onFailureCode(String msg, int code) {
                // Failure does not advance page, so the next load-more retries the same page.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailureMessage(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }


}
