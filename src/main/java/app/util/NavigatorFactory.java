/*
 * Builds MagicIndicator CommonNavigator tab strips for a ViewPager, with one factory per screen
 * style. Each factory wraps the caller's label list in an anonymous CommonNavigatorAdapter, which
 * sizes the strip from the list and creates a title view for each index on demand. Tapping a title
 * sets the pager's current item to that index. The factories only wire clicks to the pager, so
 * nothing here forwards page scrolls back to the navigator.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorranix.R;
import com.lorranix.module.model.ThemeLabel;
import com.lorranix.module.model.XCThemeLabel;

import app.common.util.image.ImageLoader;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class NavigatorFactory {

    /**
     * Home recommendation tabs: each title is an inflated layout with text and an optional remote
     * icon, recolored on selection, with no indicator line.
     */
    public static CommonNavigator createHomeRecommendNavigator(final Context context, final List<XCThemeLabel> labels, final ViewPager mViewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        // The anonymous adapter keeps a reference to the caller's list, not a copy, and indexes
        // into it for every title.
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                simplePagerTitleView.setContentView(R.layout.layout_common_pager_home_recommend_title);
                TextView title = simplePagerTitleView.findViewById(R.id.tv_title);
                ImageView icon = simplePagerTitleView.findViewById(R.id.iv_img);
                title.setText(labels.get(index).getTitle());
                // An empty or null icon URL hides the image view with GONE, so it takes no space
                // in the layout.
                icon.setVisibility(!TextUtils.isEmpty(labels.get(index).getIcon()) ? View.VISIBLE : View.GONE);
                ImageLoader.load(context, labels.get(index).getIcon(), icon, R.drawable.icon_home_title_hot);
                // -1 is MATCH_PARENT for both width and height; a fresh LayoutParams drops any
                // RelativeLayout rules the XML gave tv_title.
                RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                // The left margin is 10dp converted to pixels when an icon is shown and 0
                // otherwise, using the same emptiness test as the icon's visibility.
                titleLayoutParams.setMargins(!TextUtils.isEmpty(labels.get(index).getIcon()) ? SizeUtils.dp2px(10.0F) : 0, 0, 0, 0);
                title.setLayoutParams(titleLayoutParams);
                // Only selection changes the title: white when deselected, app_home_indicator when
                // selected. The enter and leave fractions are ignored, so the color switches at
                // once rather than fading.
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.setTextColor(context.getResources().getColor(R.color.app_home_indicator));
                    }
                });
                // The lambda captures this title's index, so a tap jumps the pager straight to the
                // matching page.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator, leaving the text color as the only mark of
                // the current tab.
                return null;
            }
        };
        commonNavigator.setAdapter(adapter);
        return commonNavigator;
    }

    /**
     * Friend recommendation tabs: same structure as the home strip, but the title layout carries a
     * divider view that marks the selected tab instead of a color change or icon.
     */
    public static CommonNavigator createFriendRecommendNavigator(final Context context, final List<XCThemeLabel> labels, final ViewPager mViewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                simplePagerTitleView.setContentView(R.layout.layout_common_pager_friend_recommend_title);
                TextView title = simplePagerTitleView.findViewById(R.id.tv_title);
                View divider = simplePagerTitleView.findViewById(R.id.view_divider);
                title.setText(labels.get(index).getTitle());
                // The divider is hidden in onDeselected and shown again in onSelected. Nothing else about the title
                // changes, so the scroll fractions are ignored.
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        divider.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        divider.setVisibility(View.VISIBLE);
                    }
                });
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line; the divider inside each title layout marks the selection
                // instead.
                return null;
            }
        };
        commonNavigator.setAdapter(adapter);
        return commonNavigator;
    }

    /**
     * Theme tabs: plain clip titles with a line indicator, in a strip that divides its width
     * evenly among the labels.
     */
    public static CommonNavigator createThemeNavigator(final Context context, final List<ThemeLabel> labels, final ViewPager mViewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode makes the titles share the navigator's width instead of scrolling
        // horizontally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(labels.get(index).getTitle());
                // Text is drawn in core_text_color_five, and the app_top_bg clip color is revealed
                // over it as the page becomes selected, matching the indicator color below.
                clipPagerTitleView.setTextColor(context.getResources().getColor(R.color.core_text_color_five));
                clipPagerTitleView.setClipColor(context.getResources().getColor(R.color.app_top_bg));
                // 15sp is converted with sp2px, so the size passed to the view is in pixels.
                clipPagerTitleView.setTextSize(SizeUtils.sp2px(15.0F));
                clipPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A single color is passed, so the line keeps the app_top_bg color on every page.
                indicator.setColors(context.getResources().getColor(R.color.app_top_bg));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        return commonNavigator;
    }
}
