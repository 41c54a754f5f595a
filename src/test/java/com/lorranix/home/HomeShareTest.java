/*
 * Robolectric tests of the share sheet, opened from a topic page and through direct startShare
 * calls, and of which shares end in a report. Reports records the article id of each ShareEvent on
 * the default EventBus. It is registered before and unregistered after every test, so its list
 * holds only that test's events. The first test checks that topic shares send no report; the
 * second checks which article and post shares are reported.
 */
package com.lorranix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import app.core.ui.event.ShareEvent;
import com.lorranix.R;
import com.lorranix.TestServer;
import com.lorranix.module.activity.BaseShareActivity;
import com.lorranix.module.activity.news.TopicActivity;
import com.lorranix.module.fragment.news.HomeTopicFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The share sheet (Umeng stand-in) and the share report for the types the app reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeShareTest extends HomeTestBase {
    public static class Reports {
        final List<String> ids = new ArrayList<>();

        @Subscribe
        public void onShared(ShareEvent event) {
            ids.add(event.getArticleId());
        }
    }

    /**
     * JUnit builds a new test instance for every test, so each test starts with an empty ids list.
     */
    final Reports reports = new Reports();

    @Before
    public void listen() {
        EventBus.getDefault().register(reports);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(reports);
    }

    @Test
    public void topicSharesThroughTheSheetAndCopiesItsLink() throws Exception {
        HomeTopicFragment topics = page(home(), 6);
        await(() -> topics.adapter.getData().size() == 2 && topics.rcList.getChildCount() == 3);
        click(topics.rcList.findViewHolderForAdapterPosition(1).itemView);
        TopicActivity topic = follow(TopicActivity.class);
        await(() -> topic.topic != null);

        click(topic.titleBar.ivTitleRight);
        BaseShareActivity sheet = follow(BaseShareActivity.class);
        // A share from a topic carries type 3, the topic's id t1 and the topic's share URL.
        assertEquals(3, sheet.shareType);
        assertEquals("t1", sheet.shareId);
        assertEquals(topic.topic.getShareUrl(), sheet.shareUrl);
        // This target finishes the sheet only once a share result comes back, so the test waits
        // for finishing and then reads the success toast.
        click(sheet.findViewById(R.id.ll_qq_scene)); // QQ closes on the share result
        await(sheet::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(topic.titleBar.ivTitleRight);
        BaseShareActivity copy = follow(BaseShareActivity.class);
        // Copy link puts the share URL on the clipboard and finishes the sheet.
        click(copy.findViewById(R.id.ll_copy_link));
        ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(topic.topic.getShareUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(copy.isFinishing());
        // Idles for 300 ms on a condition that never holds, giving any report request time to post
        // an event before the list is checked.
        TestServer.idleUntil(() -> false, 300);
        assertTrue(reports.ids.isEmpty()); // topic shares (type 3) are not reported
    }

    @Test
    public void articleAndPostSharesAreReportedUnlessRefused() throws Exception {
        // Article share of type 1 with id a1 and a URL on the test host; this target finishes the
        // sheet right away and the report arrives later.
        BaseShareActivity.startShare(main, BaseShareActivity.SHARE_TYPE_1, "a1", "标题", null, null, HomeBrowserTest.host() + "/page/a1");
        BaseShareActivity article = follow(BaseShareActivity.class);
        click(article.findViewById(R.id.ll_share_scene)); // WeChat closes at once
        assertTrue(article.isFinishing());
        await(() -> reports.ids.contains("a1"));

        // The post p-none is shared before p1. Waiting only for p1 and then counting two entries
        // shows that no event came for p-none.
        BaseShareActivity.startShare(main, BaseShareActivity.SHARE_TYPE_2, "p-none", null, null, null, HomeBrowserTest.host() + "/page/p-none");
        click(follow(BaseShareActivity.class).findViewById(R.id.ll_share_friends));
        BaseShareActivity.startShare(main, BaseShareActivity.SHARE_TYPE_2, "p1", null, null, null, HomeBrowserTest.host() + "/page/p1");
        click(follow(BaseShareActivity.class).findViewById(R.id.ll_share_scene));
        await(() -> reports.ids.contains("p1"));
        assertEquals(2, reports.ids.size()); // the unknown post was refused by the server
    }
}
