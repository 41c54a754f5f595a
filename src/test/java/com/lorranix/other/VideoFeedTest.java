/*
 * Exercises the video channel list and the player screen against the local server. Most checks go
 * through static accessors on HomeVideoPlayActivity that expose its adapter, comment sheet,
 * comment list, groups and count view. openPlayer starts the player with channel c1 and waits
 * until videoView plays. page reads the VideoHolder tagged on the RecyclerView's first child.
 * Actions that need a login call OtherTestBase.login first, and several tests reopen the player to
 * confirm the server, not just the screen, kept a change. Comment rows are reached by measuring
 * and laying out the comment list by hand before asking for view holders.
 */
package com.lorranix.other;

import com.lorranix.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.module.activity.BaseShareActivity;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.news.HomeVideoPlayActivity;
import com.lorranix.module.fragment.news.HomeVideoFragment;
import com.lorranix.module.model.VideoBean;
import com.lorranix.module.viewholder.VideoHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.BaseDialog;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import com.lorranix.module.model.CommentBean;
import com.lorranix.network.system.BaseResponse;
import retrofit2.Response;
import core.app.module.comment.CommentChildItem;
import core.app.module.comment.CommentItem;
import core.app.module.comment.CommentMoreItem;

/** The video feed: HomeVideoFragment's list opens HomeVideoPlayActivity, which plays, likes, comments and shares. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest extends OtherTestBase {

    /** Opens the player as HomeVideoFragment does, and waits until the first page plays. */
    HomeVideoPlayActivity openPlayer(String articleId) throws InterruptedException {
        HomeVideoPlayActivity.startWithChannel(main, articleId, "c1", "要闻");
        HomeVideoPlayActivity player = follow(HomeVideoPlayActivity.class);
        waitFor(() -> player.videoView.isPlaying());
        return player;
    }

    static VideoHolder page(HomeVideoPlayActivity player) {
        // Only the first attached child is read, so this is always the page the player opened on,
        // index 0 of the adapter's data.
        return (VideoHolder) player.mRecyclerView.getChildAt(0).getTag();
    }

    @SuppressWarnings("unchecked")
    static List<MultiItemEntity> comments(HomeVideoPlayActivity player) {
        return HomeVideoPlayActivity.getCommentEntities(player);
    }

    HomeVideoPlayActivity openComments(String articleId) throws InterruptedException {
        HomeVideoPlayActivity player = openPlayer(articleId);
        click(page(player).tvComment);
        // getCommentSheet can still be null right after the click, so it is checked before
        // isShowing is called.
        waitFor(() -> HomeVideoPlayActivity.getCommentSheet(player) != null && HomeVideoPlayActivity.getCommentSheet(player).isShowing());
        return player;
    }

    @Test
    public void videoPageListsItsChannelAndOpensThePlayer() throws Exception {
        HomeVideoFragment page = HomeVideoFragment.newInstance("c1", "要闻");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        BaseRvAdapter<?> adapter = (BaseRvAdapter<?>) page.rcList.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        page.rcList.measure(0, 0);
        page.rcList.layout(0, 0, 480, 2000);
        // Adapter position 1 holds getData().get(0), so the first video's row is one position
        // down, as the key_id assert then confirms.
        RecyclerView.ViewHolder first = page.rcList.findViewHolderForAdapterPosition(1);
        click(first.itemView);
        Intent intent = nextStarted();
        assertEquals(HomeVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(((VideoBean) adapter.getData().get(0)).getArticleId(), intent.getStringExtra("key_id"));
        assertEquals("c1", intent.getStringExtra("key_channel_id"));
    }

    @Test
    public void playerStartsOnTheChosenVideo() throws Exception {
        HomeVideoPlayActivity player = openPlayer("v1");
        List<VideoBean> videos = HomeVideoPlayActivity.getVideoAdapter(player).getData();
        assertEquals("v1", videos.get(0).getArticleId());
        assertEquals(2, videos.size()); // c1 without the video still in audit
        // Playback shows on the first page only when the shared videoView has been moved into that
        // page's container.
        assertSame(page(player).mPlayerContainer, player.videoView.getParent());
    }

    @Test
    public void praiseLikesAndUnlikes() throws Exception {
        login("13900000101");
        HomeVideoPlayActivity player = openPlayer("v2");
        // count is read once, before the loop: the like must show count + 1 and the unlike count
        // again, for example 7, then 8, then 7.
        int count = HomeVideoPlayActivity.getVideoAdapter(player).getData().get(0).getZanCount();
        for (boolean like : new boolean[]{true, false}) {
            VideoBean video = HomeVideoPlayActivity.getVideoAdapter(player).getData().get(0);
            click(page(player).tvPraise);
            // On the second round, player is the one reopened at the end of the first round, so
            // the unlike starts from the liked state the server kept.
            waitFor(() -> video.isZanSign() == like);
            assertEquals(like ? "" + (count + 1) : "" + count, page(player).tvPraise.getText().toString());
            // The server keeps the like: a new player shows it.
            player = openPlayer("v2");
            assertEquals(like, HomeVideoPlayActivity.getVideoAdapter(player).getData().get(0).isZanSign());
        }
    }

    @Test
    public void commentSheetExpandsReplies() throws Exception {
        login("13900000102");
        HomeVideoPlayActivity player = openComments("v1");
        TextView count = HomeVideoPlayActivity.getCommentCountView(player);
        assertEquals("4 条评论", count.getText().toString());
        CommentMoreItem more = (CommentMoreItem) comments(player).get(2);
        assertEquals("vc1", more.getCommentId());
        RecyclerView list = HomeVideoPlayActivity.getCommentRecyclerView(player);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Clicking the more row's ll_group asks for vc1's replies; the list grows to 5 entries
        // with the fetched reply at index 3, right after the more row.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_group));
        waitFor(() -> comments(player).size() == 5);
        CommentChildItem answer = (CommentChildItem) comments(player).get(3);
        assertEquals(1, answer.getReplyCount());
        assertEquals("李四", answer.getRepliedUserName());
    }

    @Test
    public void commentsLoadAPageAtATime() throws Exception {
        login("13900000104");
        AtomicInteger posted = new AtomicInteger();
        for (int i = 1; i <= 21; i++) { // one more than a page
            // Comments are posted straight through ApiClient2. Only successes are counted, so the
            // wait below knows when all 21 are stored.
            ApiClient2.getInstance().sendComment("v2", 0, "评论" + i, "0", "0", new ResponseCallBack<BaseResponse<CommentBean>>(null) {
                public void onSuccess(Response<BaseResponse<CommentBean>> response) {
                    posted.incrementAndGet();
                }

                public void onFailureMessage(String message) {
                }

                public void onFailureCode(String message, int code) {
                }
            });
        }
        assertTrue(waitFor(() -> posted.get() == 21));
        HomeVideoPlayActivity player = openComments("v2");
        RecyclerView list = HomeVideoPlayActivity.getCommentRecyclerView(player);
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000); // the last row is bound, so the next page is asked for
        // Counting CommentItem entries guards against the second page adding groups already shown:
        // 21 groups must appear as exactly 21 items.
        assertTrue(waitFor(() -> HomeVideoPlayActivity.getCommentGroups(player).size() == 21));
        assertEquals(21, comments(player).stream().filter(c -> c instanceof CommentItem).count()); // each group once
    }

    @Test
    public void writeAndDeleteAComment() throws Exception {
        login("13900000103");
        HomeVideoPlayActivity player = openComments("v2");
        click(HomeVideoPlayActivity.getCommentSheet(player).findViewById(R.id.rl_comment));
        // The input dialog opened by the rl_comment click is simply the latest dialog Robolectric
        // recorded.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("拍得真好");
        click(input.findViewById(R.id.iv_confirm));
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment is expected at index 0, which is also the row whose delete button is
        // clicked below.
        CommentItem mine = (CommentItem) comments(player).get(0);
        assertEquals("拍得真好", mine.getContent());
        RecyclerView list = HomeVideoPlayActivity.getCommentRecyclerView(player);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        // Deleting first asks for confirmation in a BaseDialog; only its positive button sends the
        // delete.
        click((TestServer.shownDialog(BaseDialog.class)).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comments(player).contains(mine));
    }

    @Test
    public void shareIsReportedAndRaisesTheShareCount() throws Exception {
        HomeVideoPlayActivity player = openPlayer("v1");
        String before = page(player).tvShare.getText().toString();
        // The expected count is computed up front: for example, 3 shown before means 4 after.
        String after = String.valueOf(Integer.parseInt(before) + 1);
        click(page(player).tvShare);
        BaseShareActivity sheet = follow(BaseShareActivity.class);
        assertEquals("v1", sheet.shareId);
        // Choosing a share scene on BaseShareActivity is what reports the share; shareId ties that
        // report to v1.
        click(sheet.findViewById(R.id.ll_share_scene));
        await(() -> after.equals(page(player).tvShare.getText().toString()));
        assertEquals(after, page(openPlayer("v1")).tvShare.getText().toString()); // the server counted it too
    }

    @Test
    public void guestsAreSentToLoginAndCommentsInAuditTakeNoReply() throws Exception {
        HomeVideoPlayActivity player = openPlayer("v1");
        click(page(player).tvPraise);
        assertEquals(LoginXCActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(HomeVideoPlayActivity.getVideoAdapter(player).getData().get(0).isZanSign());

        login("13900000104");
        player = openComments("v1");
        RecyclerView list = HomeVideoPlayActivity.getCommentRecyclerView(player);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // vc4 at index 0 is the comment this test treats as in audit. Clicking its row only
        // toasts, and no reply input opens, because the latest dialog is still the comment sheet.
        assertEquals("vc4", ((CommentItem) comments(player).get(0)).getId());
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_group));
        assertEquals("该条信息正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertSame(HomeVideoPlayActivity.getCommentSheet(player), ShadowDialog.getLatestDialog());
    }
}
