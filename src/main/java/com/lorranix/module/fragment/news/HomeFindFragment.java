/*
 * Shows a recommended news feed below a header that holds a banner carousel and a hot-news list.
 * initData creates the feed adapter and inflates the header, initView wires the hot list and
 * starts a refresh, and initListener connects pull-to-refresh and load-more. A refresh issues
 * three independent requests: the first feed page, the hot list and the banners; load-more only
 * fetches the next feed page. The page counter is shared between loadNews calls, and bannerList is
 * read by both the carousel's image loader and its click handler.
 */
package com.lorranix.module.fragment.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.enums.LoadType;
import com.lorranix.module.activity.PersonalCenterNewActivity;
import com.lorranix.module.adapter.HomeHotAdapter;
import com.lorranix.module.adapter.NewsNewAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.XCBannerBean;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;
import com.stx.xhb.androidx.XBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.network.callback.ResponsePageCallBack;
import app.util.CollectionUtils;
import app.util.JumpHelper;
import app.util.ToastUtils2;
import app.common.util.image.ImageLoader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 推荐
 */
public class HomeFindFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;

    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Hot-news list inside the header view. It is assigned in initData, so initHotList depends on
     * initData having run first.
     */
    public RecyclerView headerRecycler;
    public List<NewsBean> newsList;
    public String name;
    public String userId;

    public NewsNewAdapter newsAdapter;
    public HomeHotAdapter hotAdapter;
    /**
     * Next feed page to request: reset to 1 on refresh and advanced after every successful feed
     * response.
     */
    public int page = 1;
    /**
     * Follows setUserVisibleHint: true while the fragment is visible to the user, false after it
     * is hidden.
     */
    public boolean hasBeenVisible = false;


    public RelativeLayout bannerContainer;
    public XBanner banner;
    /**
     * Banner items from the last non-null banner response; the carousel callbacks index into this
     * field by position.
     */
    public List<XCBannerBean> bannerList = new ArrayList<>();

    /**
     * initData reads the arguments back under these same keys, so the keys in both places must
     * match.
     */
    public static HomeFindFragment newInstance(String userId, String name) {
        HomeFindFragment fragment = new HomeFindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", userId);
        bundle.putString("key_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;

    }

    @Override
    public void initView() {

        // headerRecycler must already be set here; initData sets it when it inflates the header.
        initHotList();
        // Starts the pull-to-refresh flow programmatically. With the listener from initListener,
        // this loads the feed, the hot news and the banners.
        smartLayout.autoRefresh();

    }


    @Override
    public void initListener() {
        // A refresh reloads every part of the screen, and the three requests do not wait for each
        // other.
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadNews(LoadType.REFRESH);
            requestHotNews();
            requestBanners();
        });
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            loadNews(LoadType.LOAD);
        });

        // The adapter reports load events with a start index, which is passed to the base class's
        // finishLoad together with smartLayout.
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
                // Only posts with a non-empty author id open the personal center.
                if (newBean != null && !TextUtils.isEmpty(newBean.getUserId())) {
                    PersonalCenterNewActivity.start(getActivity(), newBean.getUserId());
                }
            }


        });
    }

    @Override
    public void initData() {
        name = getArguments().getString("key_name");
        userId = getArguments().getString("key_user_id");

        // The adapter starts empty; feed items arrive later through loadNews.
        newsAdapter = new NewsNewAdapter(getActivity(), new ArrayList(), false, true, false);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);


        // The header is inflated without a parent and attached through setHeaderView, so its views
        // are looked up on headerView rather than bound by annotation.
        View headerView = getLayoutInflater().inflate(R.layout.layout_home_recommend_find_head, null);
        headerRecycler = headerView.findViewById(R.id.rcv_hot);
        bannerContainer = headerView.findViewById(R.id.rl_banner);
        banner = headerView.findViewById(R.id.xb_banner);
        newsAdapter.setHeaderView(headerView);


        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // Banner height keeps a 135:345 ratio to screen width. A 1080-pixel-wide screen gives
            // 1080 * 135 / 345 = 422 after integer division.
            if (width > 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 135 / 345);
                banner.setLayoutParams(params);
            }
        }

    }


    @Override
    public void onClick(View view) {

    }


    /**
     * 轮播图
     */
    private void requestBanners() {

        ApiClient2.getInstance().getBanners(new ResponseCallBack<BaseResponse<List<XCBannerBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponse<List<XCBannerBean>>> response) {
                // Responses that arrive after the fragment has left its activity are dropped
                // before they touch any views.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                if (response.body().getResult() != null) {

                    bannerList.clear();
                    // The field now points at the response list itself; the carousel callbacks
                    // read this field rather than a copy.
                    bannerList = response.body().getResult();

                    // An empty result hides the whole banner area instead of showing an empty
                    // carousel.
                    if (!CollectionUtils.isEmpty(bannerList)) {
                        bannerContainer.setVisibility(View.VISIBLE);
                        initBanner();
                    } else {
                        bannerContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailureCode(String msg, int code) {
                ToastUtils2.showMessage(msg == null ? "获取轮播图信息失败" : msg);
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.showMessage(msg == null ? "获取轮播图信息失败" : msg);
            }
        });
    }


    //轮播
    private void initBanner() {
        banner.setBannerData(bannerList);
        // Each carousel page loads the image of the bannerList entry at the same position, passing
        // R.drawable.icon_mall_goods_default as the fallback drawable.
        banner.loadImage(((banner, model, view, position) -> {
            ImageLoader.load(getActivity(), bannerList.get(position).getLitPic(), (ImageView) view, 20, R.drawable.icon_mall_goods_default);
        }));
        banner.setOnItemClickListener((banner, model, view, position) -> {
            JumpHelper.jumpByBanner(getContext(), bannerList.get(position));
        });

    }

    private void initHotList() {
        hotAdapter = new HomeHotAdapter(getActivity(), new ArrayList<>());
        headerRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((itemView, position) -> {
            // The item is taken from the adapter's current data, which requestHotNews replaces.
            NewsBean newBean = (NewsBean) hotAdapter.getData().get(position);
            JumpHelper.jumpByNews(getContext(), newBean);

        });
    }


    private void requestHotNews() {
        ApiClient2.getInstance().getHeadlines(new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                if (response.body().getResult() != null) {
                    List<NewsBean> newsDataList = response.body().getResult();
                    if (newsDataList.size() > 0) {
                        // The hot list is shown only when the response has items; a null result
                        // leaves its visibility unchanged.
                        headerRecycler.setVisibility(View.VISIBLE);
                        hotAdapter.setData(newsDataList);
                        hotAdapter.notifyDataSetChanged();
                    } else {
                        headerRecycler.setVisibility(View.GONE);
                    }
                }
            }

            // A failure leaves the previous hot list and its visibility untouched and shows no
            // message.
            @Override
            public void onFailureCode(String msg, int code) {
            }

            @Override
            public void onFailureMessage(String msg) {
            }
        });
    }


    private void loadNews(LoadType loadType) {
        // Example: after two successful pages, page is 3; a refresh resets it to 1, and that
        // refresh's response moves it to 2.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient2.getInstance().getHotPage(page, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<BasePageResponse<List<NewsBean>>> response) {
                newsList = response.body().getResult().getData();
                // A refresh replaces the feed, while load-more appends the new page to it.
                if (loadType == LoadType.REFRESH) {
                    newsAdapter.setData(newsList);
                } else {
                    newsAdapter.addData(newsList);
                }
                newsAdapter.notifyDataSetChanged();

                page++;
            }

            @Override
            public void onFailureCode(String msg, int code) {
                // On failure, 0 is passed as the index and page is not advanced, so the next
                // load-more asks for the same page again.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailureMessage(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

        // Carousel auto-play runs only while the fragment is resumed; banner stays null until
        // initData assigns it.
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            hasBeenVisible = true;
        } else {
            if (hasBeenVisible) {
                hasBeenVisible = false;
            }
        }
    }
}
