/*
 * Shows paged search results in a pull-to-refresh list and reloads them whenever a SearchEvent
 * brings a new keyword. The key_id argument, read in initData, chooses which of two search calls
 * loadData makes, and both fill the same adapter. Refresh and load-more gestures both go through
 * loadData, which shares the page counter and keyword fields with the event handler. A reply that
 * arrives after the keyword has changed is dropped and replaced by a new first-page request.
 */
package com.lorranix.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.enums.LoadType;
import com.lorranix.module.adapter.SearchNewsAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.ApiClient2;
import app.network.callback.ResponsePageCallBack;
import app.util.CollectionUtils;
import app.util.JumpHelper;
import app.core.common.event.SearchEvent;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcvList;

    public SearchNewsAdapter newsAdapter;

    public RelativeLayout notDataLayout;

    /**
     * Next page to request: a refresh resets it to 1 and each successful reply adds one, so after
     * a refresh returns page 1 a load-more asks for page 2.
     */
    public int page = 1;
    /**
     * Starts empty, so nothing is fetched until a SearchEvent supplies a keyword; each reply is
     * checked against it to detect stale results.
     */
    public String keyword = "";
    /**
     * The value "1" selects searchMedia in loadData; any other value, including null, selects
     * searchNews.
     */
    public String keyId;

    /**
     * Stores keyId in the arguments bundle under key_id, where initData reads it back.
     */
    public static SearchFragment newInstance(String keyId) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", keyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView() {
        // With the initial empty keyword no refresh starts and the list stays empty until an event
        // sets a keyword.
        if (!TextUtils.isEmpty(keyword)) {
            smartLayout.autoRefresh();
        }
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            loadData(LoadType.LOAD);
        });
        // Uses newsAdapter, which initData creates, so initData must have run first. The success
        // paths in loadData never call finishLoad, so this callback is the only place a successful
        // load closes its indicator, using the adapter's lastPageShow value.
        newsAdapter.setOnLoadListener((loadType, lastPageShow, newErrorShow) -> {
            finishLoad(loadType, smartLayout, lastPageShow);
        });
        newsAdapter.setOnItemClickListener((view, postiton) -> {
            NewsBean newsBean = newsAdapter.getData().get(postiton);
            JumpHelper.jumpByNews(getContext(), newsBean);
        });
    }

    @Override
    public void initData() {
        // Expects the fragment to come from newInstance; without arguments getArguments() returns
        // null and this line throws.
        keyId = getArguments().getString("key_id");
        newsAdapter = new SearchNewsAdapter(getContext(), new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(newsAdapter);
        // The empty-results view is added as a list header, so it scrolls with the list; loadData
        // switches notDataLayout's visibility on each refresh.
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        notDataLayout = view.findViewById(R.id.rl_not_data);
        notDataLayout.setBackgroundColor(getResources().getColor(R.color.white));
        newsAdapter.setHeaderView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event) {
        // Events that arrive before initData or after detachment are ignored.
        if (!isAdded() || newsAdapter == null) return;
        if (event != null && !TextUtils.isEmpty(event.getKeyword())) {
            // Repeating the current keyword is ignored, so the same search is not fetched twice.
            if (TextUtils.equals(keyword, event.getKeyword())) return;
            keyword = event.getKeyword();

            // Scrolling to the top first means the refresh shows the new results from their start.
            rcvList.scrollToPosition(0);
            smartLayout.autoRefresh();
        }
    }


    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // Captured so each reply can be compared with the keyword current when it returns. For
        // example, a reply for "rain" that lands after the keyword became "snow" is discarded, and
        // a refresh for "snow" starts instead.
        final String requestKeyword = keyword;
        // The two branches differ only in the search endpoint they call; the reply handling is
        // identical.
        if (TextUtils.equals(keyId, "1")) {
            call = ApiClient2.getInstance().searchMedia(page, keyword, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
                @Override
                public void onSuccess(Response<BasePageResponse<List<NewsBean>>> response) {
                    if (reloadIfStale(requestKeyword, loadType)) return;
                    List<NewsBean> medias = response.body().getResult().getData();
                    // A refresh replaces the list and shows the empty view when the first page is
                    // empty; a load-more appends and leaves the empty view as it is.
                    if (loadType == LoadType.REFRESH) {
                        notDataLayout.setVisibility(CollectionUtils.isEmpty(medias) ? View.VISIBLE : View.GONE);
                        newsAdapter.setData(medias);
                    } else {
                        newsAdapter.addData(medias);
                    }
                    newsAdapter.setKeyword(keyword);
                    newsAdapter.notifyDataSetChanged();
                    page++;
                }

                // On either failure the indicator is closed with 0 and page is not advanced, so
                // the next gesture retries the same page.
                @Override
                public void onFailureCode(String msg, int code) {
                    finishLoad(loadType, smartLayout, 0);
                }

                @Override
                public void onFailureMessage(String msg) {
                    finishLoad(loadType, smartLayout, 0);
                }
            });
        } else {
            call = ApiClient2.getInstance().searchNews(page, keyword, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
                @Override
                public void onSuccess(Response<BasePageResponse<List<NewsBean>>> response) {
                    if (reloadIfStale(requestKeyword, loadType)) return;
                    List<NewsBean> medias = response.body().getResult().getData();
                    if (loadType == LoadType.REFRESH) {
                        notDataLayout.setVisibility(CollectionUtils.isEmpty(medias) ? View.VISIBLE : View.GONE);
                        newsAdapter.setData(medias);
                    } else {
                        newsAdapter.addData(medias);
                    }
                    newsAdapter.setKeyword(keyword);
                    newsAdapter.notifyDataSetChanged();
                    page++;
                }

                @Override
                public void onFailureCode(String msg, int code) {
                    finishLoad(loadType, smartLayout, 0);
                }

                @Override
                public void onFailureMessage(String msg) {
                    finishLoad(loadType, smartLayout, 0);
                }
            });
        }

    }

    /**
     * Returns true and loads the current keyword again when a reply belongs to an older keyword.
     */
    private boolean reloadIfStale(String requestKeyword, LoadType loadType) {
        if (TextUtils.equals(requestKeyword, keyword)) return false;
        // A stale load-more closes its own indicator here, because the refresh that follows resets
        // page to 1 and replaces the list. A stale refresh leaves its indicator open for the new
        // refresh to close.
        if (loadType != LoadType.REFRESH) finishLoad(loadType, smartLayout, 0);
        loadData(LoadType.REFRESH);
        return true;
    }

}
