/*
 * Shows a paged list from getUgcPage inside a pull-to-refresh layout, and starts the first load
 * only once the fragment is both set up and visible. initData marks data as pending and builds the
 * adapter with an empty-state header. initView and setUserVisibleHint both call refreshIfReady,
 * which fires autoRefresh only when both flags are true and then clears them, so that automatic
 * load happens once. Pull-to-refresh and load-more go through loadData, which replaces or appends
 * the page held in page.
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
import com.lorranix.module.activity.news.TopicActivity;
import com.lorranix.module.adapter.HomeTopicAdapter;
import com.lorranix.module.model.NewsBean;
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

public class HomeTopicFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    /**
     * 顶部空数据布局
     */
    public RelativeLayout emptyView;

    public String topicId, topicName;
    /**
     * Created in initData and dereferenced in initListener, so initData has to run before
     * initListener.
     */
    public HomeTopicAdapter adapter;

    /*页数*/
    public int page = 1;
    /*fragment可视性*/
    public boolean userVisible = false;
    /*是否需要刷新数据*/
    public boolean dataPending = false;
    /*是否曾对用户可见*/
    public boolean hasBeenVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_bg_list;
    }

    @Override
    public void initView() {
        refreshIfReady();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadData(LoadType.LOAD));
        adapter.setOnLoadListener((type, load, headCount) -> finishLoad(type, smartLayout, load));
        adapter.setOnItemClickListener((view, position) -> {
            NewsBean bean = adapter.getData().get(position);
            TopicActivity.start(getActivity(), bean.getId(), bean.getTitle());
        });
    }

    @Override
    public void initData() {
        //页面创建完成标识,刷新加载数据
        dataPending = true;
        // getArguments() is used without a null check, so the fragment needs arguments set, as
        // newInstance does.
        topicId = getArguments().getString("key_id");
        topicName = getArguments().getString("key_name");
        adapter = new HomeTopicAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(adapter);

        // The not-data layout becomes a list header rather than replacing the list, and emptyView
        // is kept so loadData can show or hide it.
        View notDataView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = notDataView.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(notDataView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible records visibility and tries the pending first load. Hiding clears
        // userVisible, so a load that is still pending waits until the page is shown again.
        if (isVisibleToUser) {
            hasBeenVisible = true;
            userVisible = true;
            refreshIfReady();
        } else {
            userVisible = false;
            if (hasBeenVisible) {
                hasBeenVisible = false;
            }
        }
    }

    public static HomeTopicFragment newInstance(String topicId, String topicName) {
        HomeTopicFragment fragment = new HomeTopicFragment();
        Bundle args = new Bundle();
        args.putString("key_id", topicId);
        args.putString("key_name", topicName);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshIfReady() {
        if (userVisible && dataPending) {
            smartLayout.autoRefresh();
            // With both flags cleared, later visibility changes do not auto-refresh again; only a
            // new initData sets dataPending back to true.
            resetFlags();
        }
    }

    /**
     * 重置标识
     */
    private void resetFlags() {
        dataPending = false;
        userVisible = false;
    }

    /**
     * 获取话题数据
     */
    private void loadData(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient2.getInstance().getUgcPage(page, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<NewsBean>>> response) {
                List<NewsBean> msgList = response.body().getResult().getData();
                if (loadType == LoadType.REFRESH) {
                    // Only a refresh touches the empty header: an empty first page shows it and a
                    // non-empty one hides it, while load-more leaves it as it was.
                    emptyView.setVisibility(CollectionUtils.isEmpty(msgList) ? View.VISIBLE : View.GONE);
                    adapter.setData(msgList);
                } else {
                    adapter.addData(msgList);
                }
                adapter.notifyDataSetChanged();
                // page moves forward only after a success. A refresh fetches page 1 and leaves
                // page at 2, so the next load-more asks for page 2. A failure leaves page
                // unchanged, so the same page is requested again.
                page++;
            }

            @Override
            public void onFailureCode(String errorCode, int i) {
                // Both failure paths leave the list and page untouched and pass a count of 0 to
                // finishLoad for the current load type.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailureMessage(String errorMessage) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}
