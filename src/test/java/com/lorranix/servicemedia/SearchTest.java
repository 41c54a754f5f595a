/*
 * Opens search from the home tab and checks the two result pages, news and posts, that one query
 * fills. It then checks the keyword history. Each search moves its keyword to the front and the
 * list keeps five. Clearing the box shows the history again, and a history row reruns its keyword.
 * Deleting a row updates both the list on screen and the comma-joined list saved in SplashPrefs.
 */
package com.lorranix.servicemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorranix.R;
import com.lorranix.module.activity.SearchNewActivity;
import com.lorranix.module.adapter.ViewPagerSearchAdapter;
import com.lorranix.module.fragment.SearchFragment;
import com.lorranix.module.fragment.news.HomeBaseFragment;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.viewholder.SearchHistoryHolder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.SplashPrefs;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServiceMediaTestBase {

    /**
     * Types the text and taps the search icon, as a user would.
     */
    void search(SearchNewActivity activity, String text) {
        activity.etSearch.setText(text);
        activity.ivSearch.performClick();
    }

    @Test
    public void searchFromHomeFillsBothResultTabsAndKeepsFiveNewestKeywords() throws Exception {
        HomeBaseFragment home = openTab(0, R.string.app_home);
        click(home.llSearch);
        SearchNewActivity activity = follow(SearchNewActivity.class);
        assertEquals(View.VISIBLE, activity.tvNoHistory.getVisibility());

        ViewPagerSearchAdapter pages = (ViewPagerSearchAdapter) activity.viewPager.getAdapter();
        SearchFragment news = (SearchFragment) pages.fragments[0];
        SearchFragment posts = (SearchFragment) pages.fragments[1];
        search(activity, "面");
        assertEquals(View.VISIBLE, activity.rlSearch.getVisibility());
        // "面" matches one post and no news, so the news page shows its empty layout once its
        // refresh ends.
        assertTrue(waitFor(() -> posts.newsAdapter.getData().size() == 1 && !news.smartLayout.isRefreshing()));
        assertEquals(View.VISIBLE, news.notDataLayout.getVisibility());

        search(activity, "科技");
        assertTrue(waitFor(() -> news.newsAdapter.getData().size() == 6));
        for (NewsBean bean : news.newsAdapter.getData()) {
            assertTrue(bean.getTitle().contains("科技"));
        }

        // History before the loop is [科技, 面]; a, b, c, d make it [d, c, b, a, 科技], with 面 dropped
        // at five, and the repeated b moves to the front: [b, d, c, a, 科技].
        for (String keyword : new String[]{"a", "b", "c", "d", "b"}) {
            search(activity, keyword);
        }
        assertEquals(Arrays.asList("b", "d", "c", "a", "科技"), activity.historyKeywords);

        activity.etSearch.setText(""); // clearing the box shows the history again
        assertEquals(View.VISIBLE, activity.rlInitial.getVisibility());
        // Row 0 is "b"; tapping it puts it back in the box and shows results.
        clickRow(activity.rcvHistory, 0); // a history row searches its keyword again
        assertEquals("b", activity.etSearch.getText().toString());
        assertEquals(View.VISIBLE, activity.rlSearch.getVisibility());
        activity.etSearch.setText("");
        ((SearchHistoryHolder) row(activity.rcvHistory, 0)).ivDelete.performClick();
        assertEquals(Arrays.asList("d", "c", "a", "科技"), activity.historyKeywords);
        assertEquals("d,c,a,科技", SplashPrefs.getKeywordList());
    }
}
