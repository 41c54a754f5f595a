/*
 * Lists the current user's posts in a pull-to-refresh, pageable list, where each post can be
 * opened in a browser page or deleted. autoRefresh in initView fires the refresh listener, which
 * calls loadPosts. Refresh and load-more share one page counter. A header inflated in initData
 * holds an empty-state view, and only a refresh result toggles it. A deleted row is removed
 * locally once the server confirms the delete.
 */
package com.lorranix.module.activity;

import static com.lorranix.enums.LoadType.LOAD;
import static com.lorranix.enums.LoadType.REFRESH;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.enums.LoadType;
import com.lorranix.module.adapter.PostAdapter;
import com.lorranix.module.model.MyPostBean;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.dialog.LoadingHelper;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.network.callback.ResponsePageCallBack;
import app.util.CollectionUtils;
import app.util.ToastUtils2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 我的帖子 页面
 */
public class MyPostActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyPostActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    public PostAdapter adapter;
    /**
     * Empty-state view inside the list header; shown when a refresh returns no posts and hidden
     * otherwise.
     */
    public RelativeLayout emptyView;
    //第1页
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_post;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The back icon is looked up directly rather than bound, and onClick closes the page when
        // it is tapped.
        findViewById(R.id.iv_back).setOnClickListener(this);
        adapter = new PostAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Inflated without a parent and set as the adapter's header, so the empty-state view
        // scrolls with the list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = headerView.findViewById(R.id.rl_not_data);
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initView() {
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadPosts(REFRESH));
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadPosts(LOAD));
        // finishLoad ends the refresh or load-more state through this adapter callback; loadPosts
        // calls finishLoad itself only on failure.
        adapter.setOnLoadListener((type, nextPage, pageSize) -> finishLoad(type, smartLayout, nextPage));
        adapter.setOnItemClickListener(new PostAdapter.OnPostActionListener() {
            @Override
            public void onDelete(MyPostBean post, int position) {
                deletePost(post, position);
            }

            @Override
            public void onItemClick(MyPostBean post, int position) {
                // A tap on a post with no jump link does nothing; other posts open in
                // SimpleBrowserActivity with JUMP_TYPE_REFRESH.
                if (!TextUtils.isEmpty(post.getJumpLink())) {
                    SimpleBrowserActivity.launch(MyPostActivity.this, "", post.getJumpLink(), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                }
            }
        });
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    /**
     * 删除帖子
     */
    private void deletePost(MyPostBean post, int position) {
        LoadingHelper.showLoading(this);
        ApiClient2.getInstance().deleteHistory(post.getId(), new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The position comes from the adapter with the delete action, and the row is
                // removed from adapter data at that index only after the server call succeeds.
                adapter.notifyItemRemoved(position);
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                ToastUtils2.show("删除帖子成功");
            }

            @Override
            public void onFailureMessage(String msg) {}

            @Override
            public void onFailureCode(String msg, int code) {}
        });
    }

    /**
     * 加载
     */
    private void loadPosts(LoadType loadType) {
        if (loadType == REFRESH) {
            page = 1;
        }
        // The request is kept in the inherited call field.
        call = ApiClient2.getInstance().getMyPosts(page, new ResponsePageCallBack<BasePageResponse<List<MyPostBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<MyPostBean>>> response) {
                List<MyPostBean> posts = response.body().getResult().getData();
                if (loadType == REFRESH) {
                    // The empty state follows refresh results only, so an empty later page never
                    // shows it.
                    emptyView.setVisibility(CollectionUtils.isEmpty(posts) ? View.VISIBLE : View.GONE);
                    adapter.setData(posts);
                } else {
                    adapter.addData(posts);
                }
                adapter.notifyDataSetChanged();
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
