/*
 * Shows a searchable, paged list of media items in a pull-to-refresh layout and opens a detail
 * screen for a tapped item. initData builds the adapter and a list header that carries the
 * empty-state view. initListener wires refresh, load-more, load-finished and item-click callbacks
 * onto that adapter, so initData must have run first. initView starts an automatic refresh, and
 * its listener calls loadData for the first page. The search button shares keyword and pageIndex
 * with loadData, so a search reloads from page 1 with the new text.
 */
package com.lorranix.module.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.enums.LoadType;
import com.lorranix.module.activity.MediaDetailActivity;
import com.lorranix.module.adapter.MediaAdapter;
import com.lorranix.module.model.MediaBean;
import com.lorranix.network.system.BasePageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.ApiClient2;
import app.network.callback.ResponsePageCallBack;
import app.util.CollectionUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MediaBaseFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;

    /**
     * Holds only the page from the latest successful response; the adapter keeps the full list
     * shown on screen.
     */
    private List<MediaBean> mediaList;
    private MediaAdapter adapter;
    private RelativeLayout emptyLayout;

    private String keyword;
    /**
     * Next page to request, starting at 1. A refresh resets it, and only a successful response
     * advances it, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_base;
    }

    @Override
    public void initView() {
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // The cast names the listener type this lambda implements. This one reloads from the
        // first page.
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            loadData(LoadType.LOAD);
        });
        adapter.setOnLoadListener((type, count, total) -> finishLoad(type, smartLayout, count));
        // The position indexes the adapter's own data, and each item is cast to MediaBean to get
        // the id for the detail screen.
        adapter.setOnItemClickListener((view, position) -> MediaDetailActivity.start(getActivity(), ((MediaBean) adapter.getData().get(position)).getId()));
    }

    @Override
    public void initData() {
        ivSearch.setOnClickListener(this);
        adapter = new MediaAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(adapter);

        // The empty-state view sits in a list header, so each refresh can show or hide it while
        // the list stays attached.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyLayout = headerView.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(headerView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            // The trimmed text is also used by later load-more calls; before the first search the
            // keyword is null.
            keyword = etSearch.getText().toString().trim();
            loadData(LoadType.REFRESH);
        }
    }

    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) pageIndex = 1;
        call = ApiClient2.getInstance().getMediaPage(pageIndex, keyword, new ResponsePageCallBack<BasePageResponse<List<MediaBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<MediaBean>>> response) {
                mediaList = response.body().getResult().getData();
                if (loadType == LoadType.REFRESH) {
                    // Only a refresh sets the empty state, so a load-more that returns nothing
                    // leaves it as it was.
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(mediaList)?View.VISIBLE:View.GONE);
                    adapter.setData(mediaList);
                } else {
                    adapter.addData(mediaList);
                }
                adapter.notifyDataSetChanged();
                // Example: a refresh fetches page 1 and leaves pageIndex at 2, so the next
                // load-more requests page 2.
                pageIndex++;
            }

            @Override
            public void onFailureCode(String message, int code) {
                // A failure ends the refresh or load-more with a count of 0, through the same
                // finishLoad that the adapter's load callback uses.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailureMessage(String message) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}
