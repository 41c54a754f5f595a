/*
 * Shows a paged list of news items, either the saved collection or the browsing history depending
 * on an intent extra, with an edit mode for selecting and batch-deleting items. The
 * pull-to-refresh layout calls loadData, which resets or advances the page counter and then
 * replaces or appends the adapter's data. The adapter's load callback then stops the refresh or
 * load-more animation. Selection is tracked by editMode, allSelected and selectedCount, next to
 * each item's own select flag, and item clicks, the select-all button and successful loads all
 * update them together. A successful batch delete leaves edit mode and reloads from page one, and
 * a RefreshEvent reloads the collection list only.
 */
package com.lorranix.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.enums.LoadType;
import com.lorranix.module.adapter.CollectionAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.dialog.LoadingHelper;
import core.app.module.event.RefreshEvent;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.network.callback.ResponsePageCallBack;
import app.util.CollectionUtils;
import app.util.JumpHelper;
import app.util.ToastUtils2;
import app.util.UserSession;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class CollectionActivity extends BaseActivity {

    /**
     * Values for the "key_type" extra; any other value gets the history title and history delete
     * call, and is passed unchanged to the page request.
     */
    public static final int TYPE_COLLECTION = 0;
    public static final int TYPE_HISTORY = 1;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rl_operation)
    public RelativeLayout rlOperation;
    @BindView(R.id.tv_select)
    public TextView tvSelect;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    /**
     * Taken from a separately inflated header layout in initData; after a refresh it is shown only
     * when the returned list is empty.
     */
    public RelativeLayout rlNotData;

    public boolean editMode = false; //是否编辑模式
    public boolean allSelected; //是否全部选中
    /**
     * Meant to equal the number of items whose select flag is true; select-all sets it to the list
     * size or 0, and a refresh sets it to 0.
     */
    public int selectedCount = 0; //选中的数量

    public int type; //类型，0为我的收藏，1为浏览历史
    public CollectionAdapter adapter;

    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful load, so
     * after a refresh it is 2 and the next load-more asks for page 2.
     */
    public int page = 1;

    /**
     * Stores the type under "key_type", the key initData reads back.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra falls back to the collection list.
        type = getIntent().getIntExtra("key_type", TYPE_COLLECTION);

        tvTitle.setText(type == TYPE_COLLECTION ? "我的收藏" : "浏览历史");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(getString(R.string.service_edit));

        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        // The adapter starts empty; editMode is still false here, so items start out not editable.
        adapter = new CollectionAdapter(this, new ArrayList<>(), editMode);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Outside edit mode a click opens the item; in edit mode it toggles the item's flag and
        // the counter. Example: with 3 items and 2 selected, selecting the third makes
        // selectedCount 3, equal to the list size, so allSelected turns true and the button
        // switches to cancel-all.
        adapter.setOnItemClickListener((view, position) -> {
            NewsBean newsBean = adapter.getData().get(position);
            if (!editMode) {
                JumpHelper.jumpByNews(CollectionActivity.this, newsBean);
                return;
            }

            if (!newsBean.isSelect()) {
                selectedCount++;
                newsBean.setSelect(true);
                if (selectedCount == adapter.getData().size()) {
                    allSelected = true;
                    tvSelect.setText("取消全选");
                }
            } else {
                newsBean.setSelect(false);
                selectedCount--;
                allSelected = false;
                tvSelect.setText("全选");
            }
            //更新底部栏删除选中数量
            tvDelete.setText(getString(R.string.collection_delete, selectedCount));
            adapter.notifyDataSetChanged();
        });

        // The inflated view is attached as the adapter's header, so the empty-state row scrolls
        // with the list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        rlNotData = (RelativeLayout) headerView.findViewById(R.id.rl_not_data);
        rlNotData.setBackgroundColor(getResources().getColor(R.color.white));

        adapter.setHeaderView(headerView);
    }

    @Override
    public void onViewClick(View view) {
        // Select-all sets every item's flag at once and jumps the counter straight to the list
        // size or back to 0.
        if (view.getId() == R.id.tv_select) {
            if (adapter == null) {
                return;
            }

            if (!allSelected) {
                for (int i = 0, count = adapter.getData().size(); i < count; i++) {
                    adapter.getData().get(i).setSelect(true);
                }

                selectedCount = adapter.getData().size();
                tvSelect.setText("取消全选");
                allSelected = true;
            } else {
                for (int i = 0, count = adapter.getData().size(); i < count; i++) {
                    adapter.getData().get(i).setSelect(false);
                }

                selectedCount = 0;
                tvSelect.setText("全选");
                allSelected = false;
            }

            adapter.notifyDataSetChanged();
            tvDelete.setText("删除(" + selectedCount + ")");
        } else if (view.getId() == R.id.tv_delete) {
            // deleteSelected runs only when the login check passes; it gathers the ids of the
            // flagged items.
            if (UserSession.checkLogin(this)) {
                deleteSelected();
            }
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_edit) {
            // Edit toggles the bottom operation bar and the adapter's editable state; item flags
            // and the counter are left as they are.
            if (!editMode) {
                editMode = true;
                tvEdit.setText(getString(R.string.core_cancel));
                rlOperation.setVisibility(View.VISIBLE);
            } else {
                editMode = false;
                tvEdit.setText(getString(R.string.service_edit));
                rlOperation.setVisibility(View.GONE);
            }

            adapter.setEditable(editMode);
        }
    }

    /**
     * A REFRESH resets page to 1 before the request, so it always asks for the first page; other
     * load types use the current page.
     */
    private void loadData(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }

        // The request is kept in the inherited call field.
        call = ApiClient2.getInstance().getArticlePage(page, type, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<NewsBean>>> response) {
                List<NewsBean> dataList = response.body().getResult().getData();
                // A refresh replaces the data and toggles the empty-state header; a load-more
                // appends.
                if (loadType == LoadType.REFRESH) {
                    rlNotData.setVisibility(CollectionUtils.isEmpty(dataList) ? View.VISIBLE : View.GONE);
                    adapter.setData(dataList);
                } else {
                    adapter.addData(dataList);
                }

                adapter.notifyDataSetChanged();
                // page advances only on success, so a failed load-more asks for the same page next
                // time.
                page++;

                // The counter resets only on refresh because the old items were replaced; after an
                // append, earlier selections stay, but allSelected is cleared because the list has
                // grown.
                if (loadType == LoadType.REFRESH) {
                    selectedCount = 0;
                    CollectionActivity.this.tvDelete.setText("删除(" + selectedCount + ")");
                }

                allSelected = false;
                CollectionActivity.this.tvSelect.setText("全选");
            }

            @Override
            public void onFailureCode(String msg, int code) {
                // On failure the refresh or load-more animation is ended with a count of 0.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailureMessage(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    @Override
    public void initView() {
        // Starts the refresh animation, which the refresh listener from initListener turns into
        // loadData(REFRESH).
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadData(LoadType.LOAD));

        // The adapter reports each load, and finishLoad stops smartLayout with the total count.
        adapter.setOnLoadListener((loadType, totalCount, criticalPoint) -> finishLoad(loadType, smartLayout, totalCount));
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    /**
     * Collects the ids of flagged items, shows the loading dialog and calls the remove endpoint
     * that matches type. Both success paths end in onBatchDeleteSuccess, and failures toast the
     * server message or a fallback text.
     */
    private void deleteSelected() {
        List<String> articleIds = new ArrayList<>();
        for (NewsBean newsBean : adapter.getData()) {
            if (newsBean.isSelect()) {
                articleIds.add(newsBean.getId());
            }
        }

        LoadingHelper.showLoading(this);
        if (type == TYPE_COLLECTION) {
            //移除收藏
            ApiClient2.getInstance().removeCollections(articleIds, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    onBatchDeleteSuccess();
                }

                @Override
                public void onFailureCode(String msg, int code) {
                    ToastUtils2.show(msg == null ? "批量删除收藏信息失败" : msg);
                }

                @Override
                public void onFailureMessage(String msg) {
                    ToastUtils2.show(msg == null ? "批量删除收藏信息失败" : msg);
                }
            });
        } else {
            //移除历史记录
            ApiClient2.getInstance().removeHistory(articleIds, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    onBatchDeleteSuccess();
                }

                @Override
                public void onFailureCode(String msg, int code) {
                    ToastUtils2.show(msg == null ? "批量删除浏览历史信息失败" : msg);
                }

                @Override
                public void onFailureMessage(String msg) {
                    ToastUtils2.show(msg == null ? "批量删除浏览历史信息失败" : msg);
                }
            });
        }
    }

    /**
     * Leaves edit mode the same way the edit button does, then refreshes, which resets the page
     * and selection counters.
     */
    private void onBatchDeleteSuccess() {
        ToastUtils2.show("批量删除成功");
        editMode = false;
        tvEdit.setText(getString(R.string.service_edit));
        rlOperation.setVisibility(View.GONE);
        adapter.setEditable(editMode);
        loadData(LoadType.REFRESH);
    }

    /**
     * Reloads only for the collection type, and only once initData has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (type == TYPE_COLLECTION && adapter != null && event != null) {
            loadData(LoadType.REFRESH);
        }
    }
}
