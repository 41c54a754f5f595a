/*
 * Cycles an ImageView through three sound-wave frames, facing left or right, every 500 ms until
 * stopped. A Timer thread posts the current frame index to SoundFrameHandler, which changes the
 * image on the thread whose Looper it was created on. start must therefore be called on a thread
 * with a Looper, normally the main thread. stop cancels the timer and sends index 3, which shows
 * the last frame as the resting image.
 */
package app.web;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.lorranix.R;

import java.util.Timer;
import java.util.TimerTask;

public class SoundWaveAnimator {

    public Timer timer = null;
    public TimerTask timerTask = null;

    public int frameIndex = 0;//帧下标
    public SoundFrameHandler handler = null;

    public void start(ImageView imageView, boolean isLft) {
        // Stopping first means a repeated start never leaves an older timer running, and it sets
        // the previous view to its resting frame; frameIndex is not reset, so a new run continues
        // from the last index.
        stop();
        handler = new SoundFrameHandler(imageView, isLft);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(frameIndex).sendToTarget();
                // The index wraps 0, 1, 2, 0 and is advanced on the timer thread after the message
                // has been sent.
                frameIndex = (frameIndex + 1) % 3;
            }
        };
        timer = new Timer();
        // The first frame goes out at once (delay 0), then one every 500 ms, so a full cycle takes
        // 1.5 s.
        timer.schedule(timerTask, 0, 500);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            // Message 3 matches no frame case and falls into default, which shows the third frame
            // as the idle state.
            handler.obtainMessage(3).sendToTarget();
        }
    }

    public static class SoundFrameHandler extends Handler {
        public final ImageView imageView;
        public final boolean left;

        public SoundFrameHandler(ImageView imageView, boolean isLeft) {
            this.imageView = imageView;
            this.left = isLeft;
        }

        /**
         * Indexed by msg.what 0 to 2; both arrays hold three frames.
         */
        public int[] leftIcons = new int[]{
                R.drawable.icon_sound_left_1,
                R.drawable.icon_sound_left_2,
                R.drawable.icon_sound_left_3};
        public int[] rightIcons = new int[]{
                R.drawable.icon_sound_right_1,
                R.drawable.icon_sound_right_2,
                R.drawable.icon_sound_right_3
        };

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    imageView.setImageResource(left ? leftIcons[0] : rightIcons[0]);
                    break;
                case 1:
                    imageView.setImageResource(left ? leftIcons[1] : rightIcons[1]);
                    break;
                case 2:
                    imageView.setImageResource(left ? leftIcons[2] : rightIcons[2]);
                    break;
                default:
                    imageView.setImageResource(left ? R.drawable.icon_sound_left_3 : R.drawable.icon_sound_right_3);
                    this.removeCallbacks(null);
                    break;
            }
        }
    }
}
