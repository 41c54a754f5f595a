// Stand-in for DKVideoPlayer 3 (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

/** A TextureView surface keeping the video's size and rotation. */
public class TextureRenderView extends TextureView implements IRenderView {
    private int videoWidth;
    private int videoHeight;

    public TextureRenderView(Context context) {
        super(context);
    }

    /**
     * Empty in this stub. The library's TextureRenderView keeps the player and gives it the
     * texture's Surface once that is available.
     */
    @Override
    public void attachToPlayer(AbstractPlayer player) {
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        setRotation(degree);
    }

    /** Only the default fit is offered. */
    @Override
    public void setScaleType(int scaleType) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Bitmap doScreenShot() {
        return getBitmap();
    }

    /**
     * Does nothing here, unlike the library, which releases its Surface and SurfaceTexture.
     */
    @Override
    public void release() {
    }

    /** Fits the video's aspect ratio inside the given space. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
