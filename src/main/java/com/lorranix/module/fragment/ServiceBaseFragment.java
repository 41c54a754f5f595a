/*
 * Shows a service page with the user's avatar, a scan button, a weather line and two grids of
 * theme labels, all reloaded by pull-to-refresh. Each refresh starts two independent requests:
 * loadWeather fills the weather text, and loadThemeLabels splits one label list between a
 * four-column hot grid and a two-column service grid. The avatar is redrawn from UserSession on
 * every resume and whenever the hidden fragment is shown again. Load-more is switched off, so only
 * the refresh indicator is used.
 */
package com.lorranix.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.enums.LoadType;
import com.lorranix.module.activity.zxing.ZxingActivity;
import com.lorranix.module.adapter.ServiceNewAdapter;
import com.lorranix.module.adapter.ServiceNormalSortAdapter;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.module.model.XCWeatherBean;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.JumpHelper;
import app.util.UserSession;
import app.common.util.image.ImageLoader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ServiceBaseFragment extends BaseFragment {

    @BindView(R.id.civ_mine_head)
    public CircleImageView civMineHead;
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.tv_weather)
    public TextView tvWeather;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rv_service)
    public RecyclerView rvService;
    @BindView(R.id.rcv_hot)
    public RecyclerView rcvHot;

    public ServiceNewAdapter serviceAdapter;
    public ServiceNormalSortAdapter hotAdapter;

    public List<XCThemeLabel> serviceItems;
    public List<XCThemeLabel> hotItems;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_new;
    }

    @Override
    public void initView() {
        // Fires the refresh listener set in initListener, which is the only place the two requests
        // start.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setEnableLoadMore(false);
        // Both requests run side by side and neither waits for the other; only the label request
        // closes the indicator on failure or on an empty result.
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadWeather();
            loadThemeLabels();
        });
        // loadThemeLabels does not close the indicator on a successful result, so this adapter
        // callback is the other route to finishLoad.
        serviceAdapter.setOnLoadListener((loadType, lastPageShow, newErrorShow) -> finishLoad(loadType, smartLayout, lastPageShow));

    }

    @Override
    public void initData() {
        civMineHead.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        rvService.setLayoutManager(new GridLayoutManager(getContext(), 2));
        serviceAdapter = new ServiceNewAdapter(getActivity(), new ArrayList<>());
        rvService.setAdapter(serviceAdapter);
        // Clicks read from the adapter's current data, so position refers to the list last passed
        // to setData.
        serviceAdapter.setOnItemClickListener((view, position) -> {
            JumpHelper.jumpByThemeLabel(getContext(), serviceAdapter.getData().get(position));
        });


        rcvHot.setLayoutManager(new GridLayoutManager(getContext(), 4));
        hotAdapter = new ServiceNormalSortAdapter(getActivity(), new ArrayList<>());
        rcvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((view, position) -> {
            JumpHelper.jumpByThemeLabel(getContext(), hotAdapter.getData().get(position));
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_mine_head:

                break;
            case R.id.iv_scan:
                ZxingActivity.startForResult(getActivity());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume is not called when a hidden fragment is shown again, so the avatar is also
        // refreshed here.
        if (!hidden) {
            refreshAvatar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAvatar();
    }

    //服务页天气接口
    private void loadWeather() {

        ApiClient2.getInstance().getWeather(new ResponseCallBack<BaseResponse<XCWeatherBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<XCWeatherBean>> response) {
                // Returns without changes if the fragment detached during the request or the reply
                // has no result, so the previous weather text stays.
                if (getActivity() == null || !ServiceBaseFragment.this.isAdded() || response.body().getResult() == null) {
                    return;
                }

                XCWeatherBean weather = response.body().getResult();
                tvWeather.setText(getString(R.string.service_weather, weather.getProvince(), weather.getCity(), weather.getTemperature(), weather.getWeather()));
            }

            // Weather failures leave the text unchanged and never touch the refresh indicator.
            @Override
            public void onFailureCode(String msg, int code) {

            }

            @Override
            public void onFailureMessage(String msg) {

            }
        });

    }

    private void loadThemeLabels() {
        ApiClient2.getInstance().getChannelList(new ResponseCallBack<BaseResponse<List<XCThemeLabel>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<XCThemeLabel>>> response) {

                // Returns before touching any views if the fragment detached while the request was
                // running.
                if (getActivity() == null || !ServiceBaseFragment.this.isAdded()) {
                    return;
                }
                // A missing result still closes the refresh indicator so the spinner does not stay
                // visible.
                if (response.body().getResult() == null) {
                    finishLoad(LoadType.REFRESH, smartLayout, 0);
                    return;
                }
                List<XCThemeLabel> items = response.body().getResult();
                // The first eight labels go to the hot grid and the rest to the service grid. For
                // example, 11 labels give hot 0–7 and service 8–10, while 5 labels all go to hot
                // and the service grid is emptied. subList returns views backed by the reply's
                // list, not copies.
                if (items.size() > 8) {
                    serviceItems = items.subList(8, items.size());
                    hotItems = items.subList(0, 8);
                } else {
                    serviceItems = new ArrayList<>();
                    hotItems = items;
                }

                serviceAdapter.setData(serviceItems);
                serviceAdapter.notifyDataSetChanged();

                hotAdapter.setData(hotItems);
                hotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailureCode(String msg, int code) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onFailureMessage(String msg) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }
        });
    }

    private void refreshAvatar() {
        // Falls back to the bundled avatar icon when no user is logged in or the user has no
        // avatar.
        if (UserSession.currentUser != null && UserSession.currentUser.getAvatar() != null) {
            ImageLoader.loadImage(getContext(), UserSession.currentUser.getAvatar(), civMineHead);
        } else {
            civMineHead.setImageResource(R.drawable.icon_xc_service_avatar);
        }
    }
}
