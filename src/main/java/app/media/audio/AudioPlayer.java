/*
 * Keeps at most one MediaPlayer in a static field and plays a voice clip from a uri
 * asynchronously. play() releases the current player before creating a new one. Each callback
 * compares its own player with the field, so callbacks from a replaced player leave the new one
 * alone. pause and resume share the paused flag, and release clears both the flag and the field.
 */
package app.media.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time through a single shared MediaPlayer; starting a clip releases the
 * one before it.
 */
public class AudioPlayer {

    private static MediaPlayer player;
    /**
     * Set by pause() when it stopped a clip, so resume() restarts only that clip.
     */
    private static boolean paused;

    public interface PlayListener {
        void onPlay();

        void onError(String errorMsg);

        void onComplete();
    }

    public static void play(Context context, String url, PlayListener listener) {
        release();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            // A prepare that finishes after another play() call belongs to a player that was
            // already released, so it must not start or report onPlay.
            if (player != mp) {
                return;
            }
            mp.start();
            listener.onPlay();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (player == mp) {
                release();
            }
            listener.onComplete();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (player == mp) {
                release();
            }
            listener.onError("语音播放失败");
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            listener.onError("语音播放失败");
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void resume() {
        if (player != null && paused) {
            player.start();
        }
        paused = false;
    }

    public static void release() {
        paused = false;
        if (player != null) {
            MediaPlayer mediaPlayer = player;
            player = null;
            mediaPlayer.release();
        }
    }
}
