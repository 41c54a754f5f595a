/*
 * Publishes posts through FriendAddNewActivity and checks the results back on the server. Each
 * test logs in from the community tab and sets the title and content. It stages picker results
 * with PictureSelector.setPendingResult before tapping the gallery, then submits through the
 * channel sort dialog. A publish is proven by refreshing the chosen channel's page and reading its
 * first row. The friend field is set by openPublish and read by newestIn, so openPublish must run
 * first.
 */
package com.lorranix.friend;

import com.lorranix.TestServer;
import static com.lorranix.TestServer.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.R;
import com.lorranix.module.activity.friend.FriendAddNewActivity;
import com.lorranix.module.adapter.ViewPagerFriendRecommendAdapter;
import com.lorranix.module.fragment.friend.FriendBaseFragment;
import com.lorranix.module.fragment.friend.FriendNewsFragment;
import com.lorranix.module.model.NewsBean;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.FriendAddSortDialog;
import app.util.SplashPrefs;

/** Publishing a post from the community tab's add button: attachments, channel choice, upload and the post in its channel. */
@RunWith(RobolectricTestRunner.class)
public class FriendPublishTest extends FriendTestBase {
    /**
     * Null until openPublish runs.
     */
    FriendBaseFragment friend;

    FriendAddNewActivity openPublish(String title, String content) throws InterruptedException {
        friend = loginFromFriend();
        click(friend.imgBtn);
        FriendAddNewActivity add = follow(FriendAddNewActivity.class);
        // The text is set directly on the fields, with no key events.
        add.edClueTitle.setText(title);
        add.mContent.setText(content);
        return add;
    }

    /** Picks the media; the picker hands back the images once the app's compress engine (Luban) has run. */
    void pick(FriendAddNewActivity add, LocalMedia... picks) throws InterruptedException {
        // Staged before the gallery tap that consumes it.
        PictureSelector.setPendingResult(Arrays.asList(picks));
        click(add.tvGallery);
        // Only images get a compress path at pick time, so videos are not waited on here.
        await(() -> Arrays.stream(picks).allMatch(m -> m.getMimeType().startsWith("video") || m.getCompressPath() != null));
        // A further 10 ms of looper time lets the attachment list take in the result.
        idle(10);
    }

    /** Submits, picks the channel at the position in the sort dialog (-1: none) and confirms. */
    static void submit(FriendAddNewActivity add, int channel) {
        click(add.titleBar.getTitleRightBtn());
        // Null if validation stopped before the dialog opened, which makes the lines below throw.
        FriendAddSortDialog dialog = TestServer.shownDialog(FriendAddSortDialog.class);
        if (channel >= 0) {
            click(row(dialog.findViewById(R.id.rcv_sort), channel, 0));
        }
        // With channel -1 no row is chosen, which the third test uses to get the missing-channel
        // message.
        click(dialog.findViewById(R.id.tv_ok));
    }

    /** The newest post of a channel page after pulling it down. */
    NewsBean newestIn(int page) throws InterruptedException {
        // page is a pager index, one more than the dialog position. For example, submit(add, 1)
        // lands on page 2 and submit(add, 3) on page 4, since the hot page sits at index 0.
        FriendNewsFragment channel = (FriendNewsFragment) ((ViewPagerFriendRecommendAdapter) friend.viewPager.getAdapter()).fragments[page];
        // A pull-down refresh fetches the post that was just published.
        channel.smartLayout.autoRefresh();
        assertTrue(waitFor(() -> !channel.smartLayout.isRefreshing() && !channel.adapter.getData().isEmpty()));
        return channel.adapter.getData().get(0);
    }

    @Test
    public void imagesReorderedUploadedAndPostedToChosenChannel() throws Exception {
        FriendAddNewActivity add = openPublish("江边的晚霞", "傍晚拍的。");
        // The content "傍晚拍的。" is 5 characters out of the 3000 allowed.
        assertEquals("5/3000", add.tvSize.getText().toString());
        // 400 px of random noise gives a PNG large enough for the compressor to shrink.
        LocalMedia large = media("a.png", "image/png", 0, 400);
        pick(add, large, media("b.jpg", "image/jpeg", 0, 0));
        File compressed = new File(large.getCompressPath()); // the app's compress engine (Luban) made a smaller copy
        assertTrue(compressed.getName().startsWith("CMP_") && compressed.length() < new File(large.getPath()).length());
        // Two picks make three items, so the adapter holds one cell beyond the picked media.
        assertEquals(3, add.attachAdapter.getItemCount());
        RecyclerView grid = add.mAttachView;
        // Called only to lay the grid out, so that view holders 0 and 1 exist for the drag.
        row(grid, 0, R.id.rl_image);
        // Dragging holder 1 onto holder 0 moves b.jpg to the front.
        add.dragCallback.onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(0));
        assertTrue(add.selectedMedia.get(0).getPath().endsWith("b.jpg"));

        submit(add, 1);
        assertTrue(waitFor(add::isFinishing));
        assertEquals("新增成功", toast());
        NewsBean post = newestIn(2);
        assertEquals("江边的晚霞", post.getTitle());
        // The upload order follows the drag: b.jpg first, then the compressed a.png.
        assertEquals(2, post.getListPics().size());
        assertTrue(post.getListPics().get(0).endsWith(".jpg"));
        // The second picture must equal a.png's compressed copy byte for byte.
        try (InputStream uploaded = new URL(post.getListPics().get(1)).openStream()) { // the compressed copy was uploaded
            assertArrayEquals(Files.readAllBytes(compressed.toPath()), uploaded.readAllBytes());
        }
    }

    @Test
    public void longVideoIsCompressedThenUploaded() throws Exception {
        FriendAddNewActivity add = openPublish("山里的溪水", "二十秒的视频。");
        // 20 000 ms is 20 s, under the 60 s limit tested below; the file is 4096 zero bytes.
        pick(add, media("v.mp4", "video/mp4", 20000, 4096));
        assertEquals(1, add.attachAdapter.getItemCount());
        // A second gallery tap while a video is already attached is refused.
        click(add.tvGallery);
        assertEquals("只能添加一个视频", toast());

        submit(add, 3);
        assertTrue(waitFor(add::isFinishing));
        assertEquals("新增成功", toast());
        File[] compressed = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // A length of 1 means the compression wrote exactly one file to the downloads directory.
        assertTrue(compressed.length == 1 && compressed[0].getName().startsWith("out_VID_"));
        NewsBean post = newestIn(4);
        assertEquals("山里的溪水", post.getTitle());
        assertTrue(post.getVideoUrl().endsWith(".mp4"));
    }

    @Test
    public void checksBeforeAndAfterPicking() throws Exception {
        FriendAddNewActivity add = openPublish("", "内容");
        // An empty title is refused before anything else is checked.
        click(add.titleBar.getTitleRightBtn());
        assertEquals("请为您的帖子添加一个不超过15字的标题！", toast());
        // Seventeen characters are set, and the field keeps 15, so its length limit cuts off the
        // rest.
        add.edClueTitle.setText("一二三四五六七八九十一二三四五六七");
        assertEquals(15, add.edClueTitle.getText().length());
        // Content made only of spaces counts as empty.
        add.mContent.setText("   ");
        click(add.titleBar.getTitleRightBtn());
        assertEquals("输入内容不能为空和空格哦！", toast());

        add.mContent.setText("内容");
        SplashPrefs.saveFriendChannels(null); // the channels have not come back yet
        click(add.titleBar.getTitleRightBtn());
        assertEquals("获取分类类型失败", toast());
        await(() -> SplashPrefs.getFriendChannels() != null); // asked for again
        // Position -1 confirms without choosing a channel.
        submit(add, -1);
        assertEquals("您还没有选择分类哦", toast());
        // The sort dialog stays open after that refusal and has to be closed before picking.
        ShadowDialog.getLatestDialog().dismiss();

        // 90 000 ms is 90 s, over the 60 s limit, so the pick is dropped.
        pick(add, media("long.mp4", "video/mp4", 90000, 16));
        assertEquals("视频长度不能大于60秒", toast());
        assertTrue(add.selectedMedia.isEmpty());

        LocalMedia big = media("big.mp4", "video/mp4", 20000, 0); // images come back compressed; a video is sized after its own compression
        try (RandomAccessFile file = new RandomAccessFile(big.getPath(), "rw")) {
            // 31 × 1024 × 1024 bytes of zeros, just over the 30 MB limit named in the message.
            file.setLength(31L * 1024 * 1024);
        }
        pick(add, big);
        submit(add, 0);
        // Waited for, because the size check only runs after the video's compression has finished.
        await(() -> "附件总大小不能超过30MB".equals(toast()));
        // After the refusal the submit button works again and the screen stays open.
        assertTrue(add.titleBar.getTitleRightBtn().isClickable() && !add.isFinishing());
    }
}
