/*
 * Wraps another render view, passes most calls through to it, and chooses the scale type itself
 * from the video's shape instead of taking one from the caller.
 */
package app.web.render;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.render.IRenderView;

public class RenderViewWrapper implements IRenderView {
    public IRenderView delegate;

    public RenderViewWrapper(@NonNull IRenderView delegate) {
        this.delegate = delegate;
    }

    @Override
    public void attachToPlayer(@NonNull AbstractPlayer player) {
        delegate.attachToPlayer(player);
    }

    /**
     * Left empty, so a scale type set from outside is ignored; only setVideoSize sets it on the
     * delegate.
     */
    @Override
    public void setScaleType(int scaleType) {

    }

    @Override
    public void setVideoRotation(int degree) {
        delegate.setVideoRotation(degree);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored entirely. Example: 720x1280 is taller than wide and
        // gets 3; 1920x1080 and square videos get 0.
        if (videoWidth > 0 && videoHeight > 0) {
            delegate.setVideoSize(videoWidth, videoHeight);
            if (videoHeight > videoWidth) {
                // 竖向视频铺满视图
                delegate.setScaleType(3);
            } else {
                // 默认缩放
                delegate.setScaleType(0);
            }
        }
    }

    @Override
    public Bitmap doScreenShot() {
        return delegate.doScreenShot();
    }

    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public void release() {
        delegate.release();
    }
}
