/*
 * Shows the recommended news feed under a banner carousel header. initData builds the adapter and
 * a header view holding the banner, a header item and two dividers, and sizes the banner from the
 * screen width. initView calls autoRefresh. The refresh listener then starts two independent
 * requests: page 1 of the news and the banner list. Load-more appends later news pages. The
 * banner's auto-play stops in onPause and restarts in onResume.
 */
package com.lorranix.module.fragment.friend;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.enums.LoadType;
import com.lorranix.module.adapter.NewsNewAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.XCBannerBean;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.network.callback.ResponsePageCallBack;
import app.util.JumpHelper;
import app.util.ToastUtils2;
import app.common.util.image.ImageLoader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FriendRecommendFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    /**
     * Header views are found in initData, so they stay null until it runs.
     */
    public XBanner banner;
    public NewsNewAdapter adapter;
    public List<NewsBean> newsList;
    /**
     * The loaded banner list; the image loader and the click handler both read it by the carousel
     * position.
     */
    public List<XCBannerBean> bannerList = new ArrayList<>();
    /**
     * Next news page to request: refresh sets it back to 1, and each successful news response adds
     * 1.
     */
    public int page = 1;
    public RelativeLayout headItem;
    public View dividerTop;
    public View divider;

    public RelativeLayout bannerContainer;


    public static FriendRecommendFragment newInstance() {
        return new FriendRecommendFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        // Starts the refresh listener, which loads both the news and the banners.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // The two requests run independently, with no ordering between their callbacks.
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadNews(LoadType.REFRESH);
            loadBanners();
        });
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadNews(LoadType.LOAD));
        // onSuccess never calls finishLoad, so on success the loading state ends through this
        // adapter callback.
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
        adapter = new NewsNewAdapter(getActivity(), new ArrayList<>(), false, false, true);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(adapter);
        View headView = getLayoutInflater().inflate(R.layout.layout_friend_home_head, null);
        bannerContainer = headView.findViewById(R.id.rl_banner);
        banner = headView.findViewById(R.id.xb_banner);
        headItem = headView.findViewById(R.id.rl_item_head);
        dividerTop = headView.findViewById(R.id.view_divider_top);
        divider = headView.findViewById(R.id.view_divider);
        adapter.setHeaderView(headView);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Raw pixels, not dp. For a width of 1080, screenWidth is 1020 and the banner height is
        // 1020 * 100 / 345 = 295 with integer division.
        int screenWidth = dm.widthPixels - 60;  // Screen width less 60px
        // For a width of 60 px or less, the banner keeps the size from its layout file.
        if (screenWidth > 0) {
            // The new params fix a 345:100 width-to-height ratio and replace any params the banner
            // had from the layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    screenWidth, screenWidth * 100 / 345);
            banner.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
        // The divider is the banner height minus 80 px; with the 1080 example that is 295 - 80 =
        // 215.
        layoutParams.height = (screenWidth * 100 / 345) - 80;
        divider.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is null before initData, so both lifecycle hooks check it first.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    private void loadNews(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient2.getInstance().getNewsPage(page,
                new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BasePageResponse<List<NewsBean>>> response) {
                        newsList = response.body().getResult().getData();
                        // The header item becomes visible after the first successful news page and
                        // is never hidden again here.
                        headItem.setVisibility(View.VISIBLE);
                        if (loadType == LoadType.REFRESH) {
                            adapter.setData(newsList);
                        } else {
                            adapter.addData(newsList);
                        }

                        adapter.notifyDataSetChanged();

                        page++;
                    }

                    @Override
                    public void onFailureCode(String error, int code) {
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onFailureMessage(String error) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    private void loadBanners() {
        ApiClient2.getInstance().getBannerList(new ResponseCallBack<BaseResponse<List<XCBannerBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<XCBannerBean>>> response) {
                // The callback can arrive after the fragment is detached; returning early avoids
                // touching views and getActivity() in that state.
                if (getActivity() == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                // A null result keeps the previous banners and visibility as they were.
                if (response.body().getResult() != null) {
                    bannerList.clear();
                    bannerList = response.body().getResult();
                    // An empty list hides the banner area and both dividers, so no empty space is
                    // left in the header.
                    if (bannerList.size() > 0) {
                        //有banner图才展示
                        bannerContainer.setVisibility(View.VISIBLE);
                        dividerTop.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        //刷新数据
                        refreshBanner();
                    } else {
                        bannerContainer.setVisibility(View.GONE);
                        dividerTop.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailureCode(String error, int code) {
                // A null error message falls back to a fixed failure text; onFailureMessage uses
                // the same rule.
                ToastUtils2.showToast(error == null ? "获取轮播图信息失败" : error);
            }

            @Override
            public void onFailureMessage(String error) {
                ToastUtils2.showToast(error == null ? "获取轮播图信息失败" : error);
            }
        });

    }


    /**
     * Nothing here is registered with this fragment as its click listener, so this handler does
     * nothing.
     */
    @Override
    public void onViewClick(View v) {

    }

    private void refreshBanner() {
        // The data is set before the image loader and the click handler, and both read bannerList
        // by position. bannerList must therefore stay in the same order as the data given to the
        // carousel.
        banner.setBannerData(bannerList);
        banner.loadImage((banner, model, view, position) -> ImageLoader.load(getActivity(), bannerList.get(position).getLitPic(), (ImageView) view,
                15, R.drawable.icon_mall_goods_default));
        banner.setOnItemClickListener((banner, model, view, position) -> {
            JumpHelper.jumpByBanner(getContext(), bannerList.get(position));
        });
    }
}
