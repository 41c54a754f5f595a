// Stand-in for DKVideoPlayer 3 (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/** A part of a player's controls (bar, buttons, ...), told about the player's state. */
public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
