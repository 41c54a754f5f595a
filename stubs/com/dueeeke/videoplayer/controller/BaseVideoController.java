// Stand-in for DKVideoPlayer 3 (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the control components of one VideoView: passes on play-state changes, reports progress
 * every second while started, and hides the components a few seconds after startFadeOut.
 */
public abstract class BaseVideoController extends FrameLayout {
    private static final int FADE_OUT_DELAY = 4000;

    private final List<IControlComponent> components = new ArrayList<>();
    private ControlWrapper controlWrapper;
    private VideoView<?> player;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                int duration = (int) player.getDuration();
                int position = (int) player.getCurrentPosition();
                for (IControlComponent component : components) {
                    component.setProgress(duration, position);
                }
            }
            postDelayed(this, 1000);
        }
    };
    private final Runnable fadeOutTask = this::hide;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
    }

    /** The controller's own layout, 0 for none. */
    protected abstract int getLayoutId();

    /** Whether to warn before playing over a mobile network. */
    public boolean showNetWarning() {
        return true;
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView<?> player) {
        this.player = player;
        controlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : components) {
            component.attach(controlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /** A private component keeps its view where it is; others are added to this controller. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.add(component);
        if (controlWrapper != null) {
            component.attach(controlWrapper);
        }
        if (!isPrivate && component.getView() != null && component.getView().getParent() == null) {
            addView(component.getView(), 0);
        }
    }

    /** Called by VideoView on each play-state change. */
    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
        if (playState == VideoView.STATE_IDLE) {
            stopProgress();
            stopFadeOut();
        }
    }

    public void startProgress() {
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void stopProgress() {
        removeCallbacks(progressTask);
    }

    public void startFadeOut() {
        removeCallbacks(fadeOutTask);
        postDelayed(fadeOutTask, FADE_OUT_DELAY);
    }

    public void stopFadeOut() {
        removeCallbacks(fadeOutTask);
    }

    public void hide() {
        for (IControlComponent component : components) {
            component.onVisibilityChanged(false, null);
        }
    }
}
