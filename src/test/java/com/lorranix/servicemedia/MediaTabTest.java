/*
 * Drives the media tab of the main screen against the local API server. The first test loads the
 * list and checks that paging stops once fewer than a page came back. It then filters by keyword,
 * opens the only hit's detail screen, starts its player, and posts a comment: first logged out,
 * then logged in. The second test starts the detail screen directly with an id the server has no
 * item for, and expects a toast and the screen to finish. Each step waits for the asynchronous
 * load before asserting on it.
 */
package com.lorranix.servicemedia;

import com.lorranix.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.module.activity.MediaDetailActivity;
import com.lorranix.module.adapter.MediaAdapter;
import com.lorranix.module.fragment.MediaBaseFragment;
import com.lorranix.module.model.MediaBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CommentDialog;
import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class MediaTabTest extends ServiceMediaTestBase {

    @Test
    public void mediaListSearchesAndOpensADetailThatPlaysAndTakesAComment() throws Exception {
        MediaBaseFragment media = openTab(2, R.string.app_media);
        RecyclerView list = media.getView().findViewById(R.id.rcv_list);
        SmartRefreshLayout refresh = media.getView().findViewById(R.id.smart_layout);
        MediaAdapter adapter = (MediaAdapter) list.getAdapter();
        // Both conditions are awaited together so the later checks never read the list while a
        // refresh is still replacing its data.
        assertTrue(waitFor(() -> adapter.getData().size() == 4 && !refresh.isRefreshing()));
        // Fewer than a page came back: load-more reports the end after asking for page 2.
        assertTrue(refresh.isNoMoreData());
        // The no-more flag is cleared first, so autoLoadMore is allowed to run again; the second
        // request must end with the flag set again and the count still at 4.
        refresh.setNoMoreData(false);
        refresh.autoLoadMore();
        assertTrue(waitFor(() -> !refresh.isLoading() && refresh.isNoMoreData()));
        assertEquals(4, adapter.getData().size());

        ((EditText) media.getView().findViewById(R.id.et_search)).setText(" 美食 ");
        media.getView().findViewById(R.id.iv_search).performClick();
        assertTrue(waitFor(() -> adapter.getData().size() == 1));
        MediaBean live = (MediaBean) adapter.getData().get(0);
        assertEquals("夜市美食探访", live.getTitle());

        clickRow(list, 1); // row 0 is the empty-state header
        MediaDetailActivity detail = follow(MediaDetailActivity.class);
        // The header and player checks below read detail.media, and the comment check reads index
        // 0 of the comment list, so both loads must have finished.
        assertTrue(waitFor(() -> detail.media != null && detail.commentAdapter.getData().size() > 0));
        assertEquals("夜市美食探访", ((TextView) detail.titleBar.findViewById(R.id.tv_title_centre)).getText().toString());
        // An ended live (type 2) plays its recording.
        assertEquals(live.getVideoUrl(), detail.jzVideo.jzDataSource.getCurrentUrl().toString());
        // Marks the Jzvd network tip as already shown, so the start click goes straight to
        // preparing instead of stopping at that dialog.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        detail.jzVideo.startButton.performClick();
        assertEquals(Jzvd.STATE_PREPARING, detail.jzVideo.state);

        // While logged out, the comment button only toasts; after login the same button opens
        // CommentDialog.
        click(detail.imgBtn);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login("13800000001");
        click(detail.imgBtn);
        CommentDialog dialog = TestServer.shownDialog(CommentDialog.class);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("好看");
        dialog.findViewById(R.id.tv_submit).performClick();
        // The comment list is reloaded after submit with the new comment at the top.
        assertTrue(waitFor(() -> "好看".equals(detail.commentAdapter.getData().get(0).getContent())));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailOfAMissingLiveToastsAndCloses() throws Exception {
        // "none" is an id the server holds no live for.
        Intent intent = new Intent(main, MediaDetailActivity.class).putExtra("key_id", "none");
        MediaDetailActivity detail = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
    }
}
