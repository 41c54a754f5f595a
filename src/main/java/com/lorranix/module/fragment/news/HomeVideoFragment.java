/*
 * Paged video list for one channel, loaded lazily once the fragment becomes visible. newInstance
 * stores the channel id and title as arguments; initData reads them back, builds the adapter with
 * an empty-data header, and marks data as pending. A load starts only when both the pending flag
 * and the visibility flag are set. tryLoad then triggers the refresh layout's auto refresh, whose
 * listener calls loadPage, and clears both flags. loadPage fetches a page by number, replacing the
 * list on refresh or appending on load more, and advances the page after each success.
 */
package com.lorranix.module.fragment.news;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.enums.LoadType;
import com.lorranix.module.activity.news.HomeVideoPlayActivity;
import com.lorranix.module.adapter.HomeVideoAdapter;
import com.lorranix.module.model.VideoBean;
import com.lorranix.network.system.BasePageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.ApiClient2;
import app.network.callback.ResponsePageCallBack;
import app.util.CollectionUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeVideoFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    private HomeVideoAdapter adapter;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful response.
     */
    private int pageNumber = 1;
    private String id;
    private String title;
    /**
     * tryLoad needs this and dataPending both true; resetFlags clears them together.
     */
    private boolean visibleHint = false;
    private boolean dataPending = false;
    private boolean hasBeenVisible = false;
    private List<VideoBean> videos;
    private RelativeLayout emptyView;

    /**
     * position indexes the adapter's data list; that item's article id, plus this channel's id and
     * title, open the player.
     */
    private void openVideo(View view, int position) {
        HomeVideoPlayActivity.startWithChannel(getContext(), ((VideoBean) adapter.getData().get(position)).getArticleId(), id, title);
    }

    /**
     * autoRefresh fires the refresh listener set in initListener, which runs loadPage(REFRESH).
     * Since dataPending is set only in initData, this load happens at most once per initData call.
     */
    private void tryLoad() {
        if (visibleHint && dataPending) {
            smartLayout.autoRefresh();
            resetFlags();
        }
    }

    private void loadPage(LoadType type) {
        if (type == LoadType.REFRESH) {
            pageNumber = 1;
        }
        // The request is kept in the inherited call field. Failures finish with 0 and leave
        // pageNumber unchanged, so the same page is asked for next time. Example: a refresh sets 1
        // and success makes it 2; a load more then asks for page 2 and on success moves to 3.
        call = ApiClient2.getInstance().getVideoList(pageNumber, this.id, null, false, new ResponsePageCallBack<BasePageResponse<List<VideoBean>>>(this.getActivity()) {
            @Override
            public void onFailureCode(String message, int errorCode) {
                finishLoad(type,smartLayout,0);
            }
            @Override
            public void onFailureMessage(String message) {
                finishLoad(type,smartLayout,0);
            }
            @Override
            public void onSuccess(Response<BasePageResponse<List<VideoBean>>> response) {
                videos = (List<VideoBean>) response.body().getResult().getData();
                if(type == LoadType.REFRESH) {
                    // The empty view is toggled only on refresh; appended pages never change it.
                    emptyView.setVisibility(CollectionUtils.isEmpty(videos) ? View.VISIBLE : View.GONE);
                    adapter.setData(videos);
                }else{
                    adapter.addData(videos);
                }
                adapter.notifyDataSetChanged();
                pageNumber++;
            }
        });
    }

    /**
     * The keys stored here are the ones initData reads, so the fragment should be created through
     * this method.
     */
    public static HomeVideoFragment newInstance(String id, String title) {
        HomeVideoFragment fragment = new HomeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putString("key_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void resetFlags() {
        dataPending = false;
        visibleHint = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_bg_list;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadPage(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(LoadType.LOAD);
    }

    /**
     * The adapter's load callback passes its page number straight to finishLoad.
     */
    private void onLoadMoreRequested(LoadType type, int page, int pageSize) {
        finishLoad(type, smartLayout, page);
    }

    @Override
    public void initView() {
        tryLoad();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        adapter.setOnLoadListener((type, page, pageSize) -> onLoadMoreRequested(type, page, pageSize));
        adapter.setOnItemClickListener((view, position) -> openVideo(view, position));
    }

    @Override
    public void initData() {
        dataPending = true;
        // getArguments must be non-null here, which newInstance guarantees.
        id = getArguments().getString("key_id");
        title = getArguments().getString("key_title");
        adapter = new HomeVideoAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(adapter);
        // The empty-data view lives in a header inflated without a parent and attached above the
        // list items.
        View head = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = (RelativeLayout) head.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(head);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility may change before initData. In that case tryLoad does nothing and initView
        // triggers the load later.
        if (isVisibleToUser) {
            hasBeenVisible = true;
            visibleHint = true;
            tryLoad();
        } else {
            // Clearing visibleHint while hidden keeps a later tryLoad from initView from loading
            // off screen.
            visibleHint = false;
            if (hasBeenVisible) {
                hasBeenVisible = false;
            }
        }
    }
}
