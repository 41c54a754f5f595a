/*
 * Shows a row of channel tabs above a swipeable pager, with one page per XCThemeLabel. initView
 * uses the channel list saved in SplashPrefs when it is not empty. Otherwise loadThemeLabels
 * fetches the list through ApiClient2, puts a fixed label with id "-1" at the front, builds the
 * pages and saves that list. Both paths go through setupPages, which gives a new adapter to the
 * pager and a navigator to the indicator, both built from the same list. initData registers this
 * fragment as the click listener for the search bar and the floating button, and onViewClick
 * handles their clicks by view id.
 */
package com.lorranix.module.fragment.friend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.module.activity.SearchNewActivity;
import com.lorranix.module.activity.friend.FriendAddNewActivity;
import com.lorranix.module.adapter.ViewPagerFriendRecommendAdapter;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.DraggingButton;
import com.lorranix.weights.ViewPagerFixedIsCanScroll;

import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.CollectionUtils;
import app.util.DateUtils2;
import app.util.NavigatorFactory;
import app.util.SplashPrefs;
import app.util.ToastUtils2;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import retrofit2.Response;

public class FriendBaseFragment extends BaseFragment {
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixedIsCanScroll viewPager;
    @BindView(R.id.dragging_btn)
    public DraggingButton imgBtn;
    /**
     * Labels behind the current pages; setupPages points this field at the list it is given rather
     * than copying it.
     */
    public List<XCThemeLabel> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_recommend_new;
    }

    @Override
    public void initView() {
        // A saved channel list skips the network call entirely, so channels change only when the
        // saved list is empty.
        if (!CollectionUtils.isEmpty(SplashPrefs.getFriendChannels())) {
            setupPages(SplashPrefs.getFriendChannels());
        } else {
            //加载主题标签列表
            loadThemeLabels();
        }
    }

    @Override
    public void initData() {
        llSearch.setOnClickListener(this);
        imgBtn.setOnClickListener(this);
        // The button icon depends only on DateUtils2.isEnabledByConfig at the time initData runs.
        imgBtn.setImageResource(DateUtils2.isEnabledByConfig() ? R.drawable.icon_friend_add_party_building : R.drawable.icon_friend_add);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.dragging_btn) {
            // The add screen opens only when the login check passes for this context.
            if (UserSession.checkLogin(getContext())) {
                FriendAddNewActivity.launch(getActivity());
            }
        } else if (id == R.id.ll_search) {
            SearchNewActivity.start(getActivity());
        }
    }

    private void loadThemeLabels() {
        ApiClient2.getInstance().getThemeLabels(new ResponseCallBack<BaseResponse<List<XCThemeLabel>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<XCThemeLabel>>> response) {
                // A null result builds no pages and saves nothing, so the pager stays without an
                // adapter; response.body() is expected to be non-null here.
                if (response.body().getResult() != null) {
                    List<XCThemeLabel> data = response.body().getResult();
                    // The "-1" label is inserted before saving, so the saved list already contains
                    // it and the cached path in initView does not add it again.
                    data.add(0, new XCThemeLabel("-1", "热帖"));
                    setupPages(data);
                    //保存
                    SplashPrefs.saveFriendChannels(data);
                }
            }


            @Override
            public void onFailureCode(String error, int code) {
                // A null error message falls back to a fixed failure text; the same rule applies
                // in onFailureMessage.
                ToastUtils2.showToast(error == null ? "获取订阅栏目信息失败" : error);
            }

            @Override
            public void onFailureMessage(String error) {
                ToastUtils2.showToast(error == null ? "获取订阅栏目信息失败" : error);
            }
        });
    }

    private void setupPages(List<XCThemeLabel> labels) {
        // The callback can arrive after the views are unbound, which sets viewPager to null; in
        // that case no pages are built.
        if (viewPager == null) {
            return;
        }
        dataList.clear();
        dataList = labels;
        // A fresh adapter on the child fragment manager is made on every call, so the page
        // fragments are nested in this fragment.
        ViewPagerFriendRecommendAdapter adapter = new ViewPagerFriendRecommendAdapter(getChildFragmentManager(),
                viewPager);
        adapter.setData(dataList);
        viewPager.setAdapter(adapter);
        // The navigator reads the same list as the adapter, so tab titles and pages line up by
        // index.
        magicIndicator.setNavigator(NavigatorFactory.createFriendRecommendNavigator(getContext(), dataList, viewPager));
        // ViewPagerHelper.bind feeds the pager's scroll and selection events to the indicator so
        // the highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CollectionUtils.isEmpty(labels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
