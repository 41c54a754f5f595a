/*
 * Shows a paged list of news items for the key id passed through start, with the given title in
 * the title bar. initData reads the extras and creates the adapter with an empty-state header.
 * initListener needs that adapter, so it must run after initData. initView's autoRefresh starts
 * the first load through the refresh listener. Refresh and load-more both call requestNews, which
 * fetches the current page and then replaces or appends the adapter data. The shared page counter
 * is reset on refresh and advanced after each successful response.
 */
package com.lorranix.module.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.enums.LoadType;
import com.lorranix.module.adapter.NewsAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.ApiClient;
import app.network.callback.ResponseCallBack;
import app.util.CollectionUtils;
import app.util.JumpHelper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 新闻列表
 */
public class NewsListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    /**
     * The empty-state view inside the adapter header. The header itself always stays, and only
     * this inner view is shown or hidden.
     */
    public RelativeLayout emptyView;

    public String keyId;
    public String keyTitle;
    /**
     * Number of the next page to request. It is 1 after a refresh and goes up by one after each
     * successful response.
     */
    public int page = 1;  // 页数
    public NewsAdapter adapter;

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list_bg;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(keyTitle);
        titleBar.setLeftIcon(R.drawable.icon_back);
        // The back icon in the title bar closes the list.
        titleBar.setLeftClickListener(() -> NewsListActivity.this.finish());
    }

    @Override
    public void initView() {
        // autoRefresh runs the refresh listener, so the first load uses the same REFRESH path as a
        // pull-down.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        //刷新监听
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            requestNews(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // Load-more asks for the current page value and appends the result to the shown data.
            requestNews(LoadType.LOAD);
        });

        //数据加载监听
        adapter.setOnLoadListener((type, code, extra) -> finishLoad(type, smartLayout, code));

        //条目点击事件
        adapter.setOnItemClickListener((view, position) -> {
            // Position indexes directly into the adapter's data list to get the tapped item.
            NewsBean newsBean = (NewsBean) adapter.getData().get(position);
            JumpHelper.jumpByNews(NewsListActivity.this, newsBean);
        });
    }

    /**
     * Passes the key id and the title as "key_id" and "key_title", which initData reads back.
     */
    public static void start(Activity activity, String keyId, String title) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra("key_id", keyId);
        intent.putExtra("key_title", title);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        keyId = getIntent().getStringExtra("key_id");
        keyTitle = getIntent().getStringExtra("key_title");

        initTitleBar();

        // The adapter starts with an empty list. The first refresh fills it.
        adapter = new NewsAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);

        //无数据
        View empty_head = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        // The header is inflated without a parent, and rl_not_data is looked up inside it for
        // later toggling.
        emptyView = empty_head.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(empty_head);
    }

    private void requestNews(LoadType loadType) {
        // A refresh always starts from page 1, so the old pages are replaced and not added to.
        if (loadType == LoadType.REFRESH) page = 1;

        ResponseCallBack<BaseResponse<List<NewsBean>>> callBack = new ResponseCallBack<BaseResponse<List<NewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                List<NewsBean> list = response.body().getData();

                if (loadType == LoadType.REFRESH) {
                    // The empty state is decided only on refresh. For example, a refresh that
                    // returns zero items shows it, while an empty load-more leaves it as it was.
                    emptyView.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                // Increments even when the list is empty. After a refresh page becomes 2, so the
                // next load-more asks for page 2.
                page++;
            }

            @Override
            public void onFailureCode(String errorMsg, int code) {
                // Failures end the refresh or load animation with code 0 and leave page unchanged,
                // so a retry asks for the same page again.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailureMessage( String errorMsg) {
                finishLoad(loadType, smartLayout, 0);
            }
        };
        // The pending request is stored in the inherited call field.
        call = ApiClient.getInstance().getNewsList(false, page, keyId, null, callBack);
    }
}
