// Stand-in for DKVideoPlayer 3 (com.dueeeke.videoplayer), written for this project from its callers.
// No decoder: start() moves straight to playing; positions only change by seekTo.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

/** A player view: a render surface plus a controller, with the play state machine. */
public class VideoView<P extends AbstractPlayer> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    private RenderViewFactory renderViewFactory;
    private IRenderView renderView;
    private BaseVideoController controller;
    private String url;
    private long position;
    private int playState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        renderViewFactory = factory;
    }

    /** Playback never reaches an end here, so there is nothing to loop. */
    public void setLooping(boolean looping) {
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** From idle: preparing, then playing; without a URL: error. */
    public void start() {
        if (playState != STATE_IDLE && playState != STATE_PLAYBACK_COMPLETED && playState != STATE_ERROR) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (renderView == null && renderViewFactory != null) {
            renderView = renderViewFactory.createRenderView(getContext());
            View view = renderView.getView();
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        position = 0;
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (playState == STATE_PLAYING || playState == STATE_BUFFERING || playState == STATE_BUFFERED) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    /** Back to idle, dropping the render surface. */
    public void release() {
        if (playState == STATE_IDLE) {
            return;
        }
        if (renderView != null) {
            removeView(renderView.getView());
            renderView.release();
            renderView = null;
        }
        position = 0;
        setPlayState(STATE_IDLE);
    }

    /** Nothing to leave (no full screen); the caller handles Back. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING || playState == STATE_BUFFERING || playState == STATE_BUFFERED;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    /**
     * Always 0 in this stub. The library's VideoView returns the decoder's duration once the video
     * is prepared.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Fixed at 0 here, while the library reports its decoder's buffered percentage.
     */
    public int getBufferedPercentage() {
        return 0;
    }

    /**
     * Only stores the position, raised to 0 if negative. The library passes the seek to its
     * decoder while a video is loaded.
     */
    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
