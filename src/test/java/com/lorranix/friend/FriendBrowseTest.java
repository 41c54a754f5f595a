/*
 * Opens the community tab of MainActivity against the seeded server and checks what it shows. The
 * channel pager, its hot page and one channel page are read straight from fragment fields. Every
 * check on server data goes through waitFor, because replies land asynchronously. Taps on a banner
 * and on a post row are judged by the browser intent they start, which startedUrl reads.
 */
package com.lorranix.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorranix.R;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.adapter.ViewPagerFriendRecommendAdapter;
import com.lorranix.module.fragment.friend.FriendBaseFragment;
import com.lorranix.module.fragment.friend.FriendNewsFragment;
import com.lorranix.module.fragment.friend.FriendRecommendFragment;
import com.lorranix.module.model.NewsBean;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.SplashPrefs;

/** Community tab: channel strip, hot posts with banners, a channel's posts, paging state and opening a post or banner. */
@RunWith(RobolectricTestRunner.class)
public class FriendBrowseTest extends FriendTestBase {

    @Test
    public void channelsHotPostsAndChannelPosts() throws Exception {
        FriendBaseFragment friend = openFriend();
        ViewPagerFriendRecommendAdapter pages = (ViewPagerFriendRecommendAdapter) friend.viewPager.getAdapter();
        assertEquals(5, pages.getCount());
        assertEquals("热帖", pages.getData().get(0).getTitle());
        // Index 2 of the cached channel list matches pager page 2, which is opened below.
        assertEquals("美食", SplashPrefs.getFriendChannels().get(2).getTitle());

        FriendRecommendFragment hot = (FriendRecommendFragment) pages.fragments[0];
        // Both conditions must hold at the same time: the four hot posts and the banner, which
        // fills on its own.
        assertTrue(waitFor(() -> hot.adapter.getData().size() == 4 && hot.bannerContainer.getVisibility() == View.VISIBLE));
        // The seed data fits on one page, so the hot page reports no more data and does not load
        // more automatically.
        assertTrue(hot.smartLayout.isNoMoreData());
        assertFalse(hot.smartLayout.autoLoadMore());
        click(hot.banner.getChildAt(0));
        assertTrue(startedUrl().endsWith("/page/promo-2"));

        // Taps the indicator's title rather than setting the pager directly, which checks that the
        // strip drives the pager.
        click((View) ((CommonNavigator) friend.magicIndicator.getNavigator()).getPagerTitleView(2));
        assertEquals(2, friend.viewPager.getCurrentItem());
        FriendNewsFragment food = (FriendNewsFragment) pages.fragments[2];
        assertTrue(waitFor(() -> food.adapter.getData().size() == 1));
        NewsBean post = food.adapter.getData().get(0);
        assertEquals("巷子里的小面馆", post.getTitle());
        assertEquals(View.GONE, food.emptyView.getVisibility());
        // Adapter position 1 holds data item 0, because the list has one row ahead of the posts.
        click(row(food.rcList, 1, R.id.rl_item_three));
        assertTrue(startedUrl().endsWith("/page/p2"));
    }

    /** The page the app opened in its browser screen. */
    static String startedUrl() {
        // nextStarted can return null, as PersonalCenterTest shows; in that case the next line
        // fails with a NullPointerException.
        Intent web = nextStarted();
        assertEquals(SimpleBrowserActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }
}
