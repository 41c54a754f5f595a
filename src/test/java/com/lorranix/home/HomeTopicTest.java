/*
 * Robolectric tests for the "专题" page. They open a topic from the topic list, check its channel
 * labels and article rows, open an article in the browser and follow a channel's "more" list. They
 * also cover a topic id the server does not know. Titles and counts are the test server's fixed
 * content.
 */
package com.lorranix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.activity.news.NewsListActivity;
import com.lorranix.module.activity.news.TopicActivity;
import com.lorranix.module.adapter.TopicAdapter;
import com.lorranix.module.fragment.news.HomeTopicFragment;
import com.lorranix.module.viewholder.NewsThreeHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** "专题": the topic list, a topic's page, its articles and its "more" list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTopicTest extends HomeTestBase {

    @Test
    public void topicOpensItsChannelsArticlesAndMoreList() throws Exception {
        HomeTopicFragment topics = page(home(), 6);
        // Two topics plus the header make three child views.
        await(() -> topics.adapter.getData().size() == 2 && topics.rcList.getChildCount() == 3);
        click(topics.rcList.findViewHolderForAdapterPosition(1).itemView); // 0 is the header

        TopicActivity topic = follow(TopicActivity.class);
        await(() -> topic.topic != null);
        assertEquals("夏季防汛专题", topic.tvName.getText().toString());
        assertEquals("防汛动态", topic.labels.get(0).getTitle());
        assertEquals(2, topic.labels.size());
        assertEquals(5, topic.articleItems.size()); // 3 of 4 in the first channel, 2 in the second
        // The sticky header starts on the first channel's label.
        assertEquals("防汛动态", topic.tvStickyHeaderView.getText().toString());
        assertEquals(View.VISIBLE, topic.tvMore.getVisibility()); // the first channel has more

        await(() -> topic.rcvList.getChildCount() == 5);
        TopicAdapter.RecyclerViewHolder row = (TopicAdapter.RecyclerViewHolder) topic.rcvList.findViewHolderForAdapterPosition(0);
        assertEquals(topic.articleItems.get(0).news.getTitle(), row.bigTitle.getText().toString());
        // Clicking the first row's large layout opens the browser on that article's jump link.
        click(row.bigLayout);
        SimpleBrowserActivity browser = follow(SimpleBrowserActivity.class);
        assertEquals(topic.articleItems.get(0).news.getJumpLink(), browser.url);

        // tvMore opens the full list for the first channel, whose four items plus the header make
        // five child views.
        click(topic.tvMore);
        NewsListActivity list = follow(NewsListActivity.class);
        assertEquals("防汛动态", list.titleBar.tvTitleCentre.getText().toString());
        await(() -> list.adapter.getData().size() == 4 && list.rcList.getChildCount() == 5);
        // Scans rows 1 to 4 and checks the first three-image row; the test ends there and fails if
        // no such row exists.
        for (int i = 1; i <= 4; i++) {
            if (list.rcList.findViewHolderForAdapterPosition(i) instanceof NewsThreeHolder) {
                NewsThreeHolder three = (NewsThreeHolder) list.rcList.findViewHolderForAdapterPosition(i);
                assertEquals(View.VISIBLE, three.tvTitleThree.getVisibility()); // the three-image row keeps its title
                assertEquals(3, three.ngvThree.getChildCount());
                return;
            }
        }
        throw new AssertionError("no three-image row");
    }

    @Test
    public void unknownTopicShowsTheServerMessage() throws Exception {
        // For an id with no content, the page keeps the title it was started with, shows the
        // server's message as a toast and leaves topic null.
        TopicActivity.start(main, "t-none", "专题");
        TopicActivity topic = follow(TopicActivity.class);
        await(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("专题", topic.tvName.getText().toString());
        assertTrue(topic.topic == null);
    }
}
