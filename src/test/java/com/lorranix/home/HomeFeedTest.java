/*
 * Robolectric tests for the Home tab: the channel strip built from the server's channels, paging
 * on the recommended page, row rendering on a channel page and the channel picker dialog. Each
 * test opens Home through home() and reaches a channel page with page(home, position), which waits
 * until that pager fragment has a view. The expected counts come from the test server's fixed
 * data: five server channels, 20 and then 4 recommended items, and six items on the second
 * channel.
 */
package com.lorranix.home;

import com.lorranix.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorranix.R;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.HomeTabSetDialog;
import app.util.SplashPrefs;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.fragment.news.HomeBaseFragment;
import com.lorranix.module.fragment.news.HomeFindFragment;
import com.lorranix.module.fragment.news.HomeNewsFragment;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.viewholder.NewsOneNewHolder;
import com.lorranix.module.viewholder.NewsThreeNewHolder;
import com.lorranix.module.viewholder.NewsZeroNewHolder;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Home channel strip, the "热推" page, a channel page and the tab picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends HomeTestBase {

    @Test
    public void channelStripWrapsServerChannelsAndLinkChannelOpensBrowser() throws Exception {
        HomeBaseFragment home = home();
        // The channel list saved in SplashPrefs holds the same seven entries as the strip.
        assertEquals(7, home.themeLabels.size()); // 5 server channels between the two local ones
        assertEquals("热推", home.themeLabels.get(0).getTitle());
        assertEquals("专题", home.themeLabels.get(6).getTitle());
        assertEquals(7, SplashPrefs.getNewsChannels().size());
        // findText locates the "科技" title inside the indicator, and its icon is looked up among
        // that title's siblings under the same parent view.
        View title = findText(home.magicIndicator, "科技");
        View icon = ((View) title.getParent()).findViewById(R.id.iv_img);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertTrue(icon.getRight() > 0 && icon.getRight() <= title.getLeft()); // the channel's icon sits before its title

        // Position 2 is a server channel, and every item it loads carries that channel's id c2.
        HomeNewsFragment tech = page(home, 2);
        await(() -> !tech.newsAdapter.getData().isEmpty());
        for (NewsBean news : tech.newsAdapter.getData()) assertEquals("c2", news.getChannelId());

        // Selecting a link channel starts the browser from main, and the pager returns to the
        // previously selected position 2 instead of staying on 5.
        home.viewPager.setCurrentItem(5); // "活动" is a link channel
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").endsWith("/page/promo-1"));
        assertEquals(2, home.viewPager.getCurrentItem());
    }

    @Test
    public void recommendedPageRefreshesAndLoadsMoreUntilTheLastPage() throws Exception {
        HomeFindFragment find = page(home(), 0);
        // The first load brings 20 list items, 3 hot items and 3 banners, and the banner and
        // header areas are visible once that data is in.
        await(() -> find.newsAdapter.getData().size() == 20 && find.hotAdapter.getData().size() == 3
                && find.banner.getChildCount() == 3);
        assertEquals(View.VISIBLE, find.bannerContainer.getVisibility());
        assertEquals(View.VISIBLE, find.headerRecycler.getVisibility());
        assertFalse(find.smartLayout.isNoMoreData());

        // Loading more appends the remaining 4 items. Collecting ids in a HashSet checks that no
        // item repeats, and after this short page the no-more-data flag is set.
        find.smartLayout.autoLoadMore();
        await(() -> find.newsAdapter.getData().size() == 24);
        Set<String> ids = new HashSet<>();
        for (NewsBean news : find.newsAdapter.getData()) ids.add(news.getId());
        assertEquals(24, ids.size()); // page 2 continues page 1
        assertTrue(find.smartLayout.isNoMoreData());

        // Refresh replaces the list with page 1's 20 items and clears the flag, so loading more
        // works again.
        find.smartLayout.autoRefresh();
        await(() -> find.newsAdapter.getData().size() == 20);
        assertFalse(find.smartLayout.isNoMoreData());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // room for all six rows
    public void channelPageShowsEachRowTypeWithTitleAndImages() throws Exception {
        HomeNewsFragment news = page(home(), 1); // 要闻: a1..a6 of list types 2, 3, 4, 1, 2, 3
        await(() -> news.newsAdapter.getData().size() == 6 && news.rcList.getChildCount() > 4);
        assertEquals(View.GONE, news.emptyView.getVisibility());
        // Indexed by list type: type 1 uses the zero holder, type 2 the one holder, and types 3
        // and 4 the three holder. Index 0 is never used.
        Class<?>[] holderOfType = {null, NewsZeroNewHolder.class, NewsOneNewHolder.class, NewsThreeNewHolder.class, NewsThreeNewHolder.class};
        for (int i = 0; i < 6; i++) {
            NewsBean bean = news.newsAdapter.getData().get(i);
            RecyclerView.ViewHolder row = news.rcList.findViewHolderForAdapterPosition(i + 1); // 0 is the header
            assertEquals(holderOfType[bean.getListType()], row.getClass());
            // Each holder names its title view differently, so the cast follows the row's actual
            // class.
            TextView title = row instanceof NewsZeroNewHolder ? ((NewsZeroNewHolder) row).tvTitleZero
                    : row instanceof NewsOneNewHolder ? ((NewsOneNewHolder) row).tvTitleOne : ((NewsThreeNewHolder) row).tvTitleThree;
            assertEquals(bean.getTitle(), title.getText().toString());
            if (row instanceof NewsThreeNewHolder) {
                // A three-image row shows one grid child per picture in the item's list.
                assertEquals(bean.getListPics().size(), ((NewsThreeNewHolder) row).ngvThree.getChildCount());
            }
        }
    }

    @Test
    public void tabPickerJumpsToTheChosenChannel() throws Exception {
        HomeBaseFragment home = home();
        click(home.tvHomeSet);
        // TestServer.shownDialog returns the displayed picker, and its list fills with all seven
        // channels.
        HomeTabSetDialog dialog = TestServer.shownDialog(HomeTabSetDialog.class);
        assertTrue(dialog.isShowing());
        await(() -> dialog.recyclerView.getChildCount() == 7);
        // Tapping position 3 switches the pager to item 3 and dismisses the dialog.
        click(dialog.recyclerView.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(3, home.viewPager.getCurrentItem());
        assertFalse(dialog.isShowing());
    }
}
