/*
 * Opens a conversation with u2 from their page, sends each kind of message and checks what the
 * chat holds. The chat field is set by openChat and read by every helper, so openChat must come
 * first. A sent message is not read back at once: awaitSent moves the looper clock in 500 ms steps
 * until the list reaches the wanted count. Recording is driven by raw touch events on the record
 * button, with looper time idled between press and release.
 */
package com.lorranix.friend;

import com.lorranix.TestServer;
import static com.lorranix.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.basic.PictureSelector;
import com.lorranix.R;
import com.lorranix.module.activity.PrivateLetterActivity;
import com.lorranix.module.model.PrivateMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.dialog.ReportDialog;

/** Private letters from a person's page: the conversation, text, picture and voice messages, playback and report. */
@RunWith(RobolectricTestRunner.class)
public class PrivateLetterTest extends FriendTestBase {
    /**
     * Null until openChat runs.
     */
    PrivateLetterActivity chat;

    void openChat() throws Exception {
        loginFromFriend();
        click(openPerson("u2").viewPrivateLetter);
        chat = follow(PrivateLetterActivity.class);
        // The seeded conversation holds two messages.
        assertTrue(waitFor(() -> chat.messages.size() == 2));
    }

    /** Waits for the reload the app runs two seconds after a message is saved. */
    PrivateMessage awaitSent(int count) throws InterruptedException {
        assertTrue(waitFor(() -> {
            // Each check advances the looper clock by 500 ms, so the 2 s reload is reached after
            // about four checks.
            idle(500);
            return chat.messages.size() == count;
        }));
        // The newest message is the last one in the list.
        return chat.messages.get(count - 1);
    }

    void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Each event takes the current uptime, so the length of a press is the looper time idled
        // between the down and the up.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    View input(int id) {
        return chat.mInputLayout.findViewById(id);
    }

    @Test
    public void conversationTextPictureVoicePlaybackAndReport() throws Exception {
        openChat();
        assertEquals("在老街口，往里走两百米。", chat.messages.get(1).getMessageContent());
        assertEquals(2, chat.messages.get(0).getType());

        ((EditText) input(R.id.et_chat_input)).setText(" 到了吗 ");
        click(input(R.id.tv_send));
        assertEquals("到了吗", awaitSent(3).getMessageContent());

        click(input(R.id.tv_more));
        // Staged before the gallery tap that consumes it.
        PictureSelector.setPendingResult(Collections.singletonList(media("c.png", "image/png", 0, 0)));
        click(input(R.id.tv_chat_gallery));
        PrivateMessage picture = awaitSent(4);
        assertEquals(1, picture.getMessageType());
        assertTrue(picture.getMessageContent().endsWith(".png"));

        // The app is granted the recording permission before the record button is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        click(input(R.id.tv_input_mode));
        assertEquals(View.VISIBLE, input(R.id.tv_record).getVisibility());
        press(input(R.id.tv_record), MotionEvent.ACTION_DOWN);
        // A 1.5 s hold counts as a real recording; the 300 ms hold in the other test is too short.
        idle(1500);
        press(input(R.id.tv_record), MotionEvent.ACTION_UP);
        PrivateMessage voice = awaitSent(5);
        assertEquals(3, voice.getMessageType());

        // Position 5 holds the fifth message, at index 4, so the list has one row ahead of the
        // messages.
        click(row(chat.mRecyclerView, 5, R.id.iv_right_audio));
        // ShadowMediaPlayer has no data for the file yet, so the first play attempt fails.
        assertTrue(waitFor(() -> "语音播放失败".equals(toast())));
        // Registers a 1000 ms clip with no preparation delay under the message's address, so the
        // next tap can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat, Uri.parse(voice.getMessageContent())), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(row(chat.mRecyclerView, 5, R.id.iv_right_audio));
        assertTrue(waitFor(() -> chat.playing));

        click(chat.titleBar.getRightText());
        ReportDialog report = TestServer.shownDialog(ReportDialog.class);
        click(report.viewHolder.entryTwo);
        assertTrue(waitFor(() -> "举报成功，我们会尽快处理".equals(toast())));
    }

    @Test
    public void noOlderPageAndTooShortRecording() throws Exception {
        openChat();
        View list = chat.mRecyclerView;
        long now = SystemClock.uptimeMillis();
        // A drag of 600 px downward, from y 100 to y 700, pulls the list for older messages.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 700, 0));
        assertTrue(waitFor(() -> "没有更多信息了".equals(toast())));
        // Nothing older arrived, so only the two seeded messages remain.
        assertEquals(2, chat.messages.size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        click(input(R.id.tv_input_mode));
        press(input(R.id.tv_record), MotionEvent.ACTION_DOWN);
        // 300 ms is below the shortest recording the app accepts.
        idle(300);
        press(input(R.id.tv_record), MotionEvent.ACTION_UP);
        assertEquals("录音出错:录音时间太短", toast());
    }
}
