/*
 * A video controller for a vertical, feed-style player that skips the mobile-network warning and
 * adds no layout of its own. Playback controls come only from components added to it, such as the
 * VodControlView that addVodControl attaches.
 */
package com.lorranix.weights.dkvideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Tiktok风格控制器
 */
public class TikTokController extends BaseVideoController {


    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean showNetWarning() {
        //不显示移动网络播放警告
        return false;
    }

    /**
     * Adds a new VodControlView each time it is called, so calling it twice gives two stacked
     * control bars.
     */
    public void addVodControl() {
        addControlComponent(new VodControlView(getContext()));
    }

    @Override
    public int getLayoutId() {
        // No layout resource is supplied, so the controller's visible content comes only from
        // added control components.
        return 0;
    }
}
