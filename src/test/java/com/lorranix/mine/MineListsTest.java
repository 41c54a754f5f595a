/*
 * Robolectric tests of two lists reached from the Mine tab. The first is browsing history, filled
 * by reporting article clicks through ApiClient2, with paging and batch delete; the second is the
 * user's own posts, with a single delete. In both activities page reaches 2 after the first load
 * and 3 after loading more, and the tests poll it to know when a load has finished.
 */
package com.lorranix.mine;

import static com.lorranix.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorranix.R;
import com.lorranix.module.activity.CollectionActivity;
import com.lorranix.module.activity.MyPostActivity;
import com.lorranix.module.fragment.MineBaseFragment;
import com.lorranix.module.model.MyPostBean;
import com.lorranix.module.viewholder.CollectionHolder;
import com.lorranix.module.viewholder.PostHolder;
import com.lorranix.network.system.BaseResponse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import retrofit2.Response;

/** Jobs: browsing history with paging and delete, my posts with delete. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest extends MineTestBase {

    @Test
    public void historyPages() throws Exception {
        MineBaseFragment mine = loginFromMine("13900000031");
        AtomicInteger read = new AtomicInteger();
        for (int i = 1; i <= 21; i++) { // the user reads 21 articles
            // Each addClick records one article as read. Successes are counted so the history only
            // opens once all 21 were accepted; failures are ignored, and the wait below then
            // fails.
            ApiClient2.getInstance().addClick("a" + i, new ResponseCallBack<BaseResponse<String>>(null) {
                public void onSuccess(Response<BaseResponse<String>> response) {
                    read.incrementAndGet();
                }

                public void onFailureMessage(String message) {
                }

                public void onFailureCode(String message, int code) {
                }
            });
        }
        assertTrue(waitFor(() -> read.get() == 21));
        click(view(mine, R.id.rl_history));
        CollectionActivity history = follow(CollectionActivity.class);
        // The first page holds 20 of the 21 entries, leaving one for load more.
        assertTrue(waitFor(() -> history.page == 2));
        assertEquals("浏览历史", history.tvTitle.getText().toString());
        assertEquals(20, history.adapter.getData().size());
        CollectionHolder first = (CollectionHolder) row(history.rcvList, 1); // under the header
        assertEquals("本地新闻", first.tvName.getText().toString());
        // The time is shown down to the minute, and the seconds are always 00.
        assertTrue(first.tvTime.getText().toString().matches("2024-05-\\d\\d \\d\\d:\\d\\d:00"));
        assertFalse(history.smartLayout.isNoMoreData());
        // Load more brings the 21st entry and sets the no-more-data flag.
        history.smartLayout.autoLoadMore();
        assertTrue(waitFor(() -> history.page == 3));
        assertEquals(21, history.adapter.getData().size());
        assertTrue(history.smartLayout.isNoMoreData());

        // edit mode: the first row is picked and deleted from the history
        assertEquals(View.VISIBLE, history.tvEdit.getVisibility());
        // In edit mode a row tap selects the row, and the delete label counts the selected rows.
        click(history.tvEdit);
        String picked = history.adapter.getData().get(0).getId();
        click(row(history.rcvList, 1).itemView);
        assertEquals("删除(1)", history.tvDelete.getText().toString());
        click(history.tvDelete);
        assertTrue(waitFor(() -> "批量删除成功".equals(toast())));
        // After the delete the list reloads from the first page, so page is back at 2 with the 20
        // remaining entries and without the picked id.
        assertTrue(waitFor(() -> history.page == 2 && history.adapter.getData().size() == 20));
        assertFalse(history.adapter.getData().stream().anyMatch(n -> picked.equals(n.getId())));
    }

    @Test
    public void myPostsListAndDelete() throws Exception {
        click(view(loginFromMine("13800000001"), R.id.rl_publish));
        MyPostActivity posts = follow(MyPostActivity.class);
        // Waits for the first load, then idles briefly so the empty view and the rows settle
        // before they are read.
        assertTrue(waitFor(() -> posts.page == 2));
        idle(100);
        assertEquals(View.GONE, posts.emptyView.getVisibility());
        MyPostBean first = posts.adapter.getData().get(0);
        // The newest post, p6, comes first.
        assertEquals("p6", first.getId());
        int count = posts.adapter.getData().size();
        PostHolder row = (PostHolder) posts.rcvList.findViewHolderForAdapterPosition(1);
        // Deleting the first row removes exactly that post from the adapter once the success toast
        // shows.
        row.tvDel.performClick();
        assertTrue(waitFor(() -> "删除帖子成功".equals(toast())));
        assertEquals(count - 1, posts.adapter.getData().size());
        assertFalse(posts.adapter.getData().contains(first));
    }
}
