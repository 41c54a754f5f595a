// Stand-in for DKVideoPlayer 3 controls (com.dueeeke.videocontroller), written for this project from its callers.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/** Bottom bar for on-demand video: current time, seek bar, total time; shown while started. */
public class VodControlView extends FrameLayout implements IControlComponent {
    private final LinearLayout bar;
    private final TextView currTime;
    private final TextView totalTime;
    private final SeekBar seekBar;
    private ControlWrapper controlWrapper;

    public VodControlView(Context context) {
        super(context);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        currTime = timeView(context);
        totalTime = timeView(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Dragging the bar changes nothing in this stub until the finger lifts, unlike
            // DKVideoPlayer, whose bar updates the current-time text while the user drags.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (controlWrapper != null) {
                    controlWrapper.seekTo(controlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax());
                }
            }
        });
        bar.addView(currTime);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(totalTime);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView timeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setText(PlayerUtils.stringForTime(0));
        return view;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        bar.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        bar.setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR ? GONE : VISIBLE);
    }

    /**
     * Fullscreen and windowed modes are ignored in this stub, while DKVideoPlayer's bar switches
     * its fullscreen button here.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        seekBar.setEnabled(duration > 0);
        if (duration > 0) {
            seekBar.setProgress((int) ((long) position * seekBar.getMax() / duration));
        }
        currTime.setText(PlayerUtils.stringForTime(position));
        totalTime.setText(PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
