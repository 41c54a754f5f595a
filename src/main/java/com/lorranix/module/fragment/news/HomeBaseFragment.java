/*
 * Hosts the home news screen: a tab strip and pager whose tabs come from a channel list, plus
 * search, scan and tab-picker buttons. initView uses the channel list cached in SplashPrefs when
 * it is non-empty, and otherwise fetches it through loadThemeLabels, which adds two fixed tabs and
 * caches the result. Both paths end in setupPager, which builds the adapter, binds the indicator
 * and watches page changes. themeLabels and currentPosition are shared between setupPager, its
 * page listener and the tab-picker dialog.
 */
package com.lorranix.module.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.module.activity.SearchNewActivity;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.activity.zxing.ZxingActivity;
import com.lorranix.module.adapter.ViewPagerHomeRecommendAdapter;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.ViewPagerFixedIsCanScroll;

import app.dialog.HomeTabSetDialog;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.CollectionUtils;
import app.util.DateUtils2;
import app.util.NavigatorFactory;
import app.util.SplashPrefs;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import retrofit2.Response;

public class HomeBaseFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.tv_home_set)
    public ImageView tvHomeSet;
    @BindView(R.id.view_pager)
    public ViewPagerFixedIsCanScroll viewPager;

    /**
     * Tabs currently shown. The list is empty until setupPager runs, and the tab-picker dialog is
     * not opened while it is empty.
     */
    public List<XCThemeLabel> themeLabels = new ArrayList<>();
    /**
     * Index of the last selected page whose jump type is not 2; the pager snaps back here when a
     * jump-type-2 tab is selected.
     */
    public int currentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_base_xc;
    }

    @Override
    public void initView() {
        // A cached list already holds the two added tabs, so it goes straight to the pager without
        // another request.
        if (!CollectionUtils.isEmpty(SplashPrefs.getNewsChannels())) {
            setupPager(SplashPrefs.getNewsChannels());
        } else {
            loadThemeLabels();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // All three views share this fragment as their click listener, and onViewClick compares
        // view ids to tell them apart.
        llSearch.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        tvHomeSet.setOnClickListener(this);
        // The background drawable is chosen from DateUtils2.isEnabledByConfig() each time initData
        // runs.
        ivBg.setImageResource(DateUtils2.isEnabledByConfig() ? R.drawable.icon_xc_home_bg_party_building : R.drawable.icon_xc_home_bg);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.ll_search) {
            SearchNewActivity.start(getActivity());
        } else if (view.getId() == R.id.iv_scan) {
            ZxingActivity.startForResult(getActivity());
        } else if (view.getId() == R.id.tv_home_set) {
            // Without loaded tabs the button does nothing; otherwise the index chosen in the
            // dialog is passed straight to the pager.
            if (!CollectionUtils.isEmpty(themeLabels)) {
                HomeTabSetDialog dialog = new HomeTabSetDialog(getContext(), themeLabels);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setListener(position -> {
                    viewPager.setCurrentItem(position);
                });
                dialog.show();
            }
        }
    }


    private void loadThemeLabels() {
        ApiClient2.getInstance().getThemeLabelsAlt(new ResponseCallBack<BaseResponse<List<XCThemeLabel>>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponse<List<XCThemeLabel>>> response) {
                // Resulting tab order is the -1 label, then the server labels, then the -2 label;
                // three server labels give a five-page pager.
                if (response.body().getResult() != null) {
                    List<XCThemeLabel> result = response.body().getResult();
                    result.add(0, new XCThemeLabel("-1", "热推"));
                    result.add(new XCThemeLabel("-2", "专题"));
                    setupPager(result);
                    // Saved after setupPager so that the next initView takes the cached branch and
                    // skips this request.
                    SplashPrefs.saveNewsChannels(result);
                }
            }

            @Override
            public void onFailureCode(String msg, int code) {
                // Shows the server's message when there is one, else a fixed fallback text.
                ToastUtils2.showMessage(msg == null ? "获取订阅栏目信息失败" : msg);
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.showMessage(msg == null ? "获取订阅栏目信息失败" : msg);
            }
        });
    }


    private void setupPager(final List<XCThemeLabel> labels) {
        // Returns without changing any state when the pager is not bound, for example when a
        // response arrives after unbind has cleared viewPager.
        if (null == viewPager) return;


        themeLabels.clear();
        // From here on, themeLabels is the very list passed in, the same object the adapter,
        // navigator and page listener use.
        themeLabels = labels;
        ViewPagerHomeRecommendAdapter adapter = new ViewPagerHomeRecommendAdapter(getChildFragmentManager(), viewPager);
        adapter.setData(themeLabels);
        viewPager.setAdapter(adapter);

        magicIndicator.setNavigator(NavigatorFactory.createHomeRecommendNavigator(getContext(), themeLabels, viewPager));
        // Links the indicator to the pager's scrolling and selection, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (!CollectionUtils.isEmpty(labels)) {
                    // A jump-type-2 tab is never kept selected: its link opens in
                    // SimpleBrowserActivity and the pager returns to currentPosition. Example: on
                    // page 1, selecting such a tab at page 3 opens its link, then
                    // setCurrentItem(1) selects page 1 again, which takes the else branch.
                    if (labels.get(position).getJumpType() == 2) {

                        SimpleBrowserActivity.launch(getActivity(), "", labels.get(position).getJumpLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        viewPager.setCurrentItem(currentPosition);
                    } else {
                        currentPosition = position;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }


}
