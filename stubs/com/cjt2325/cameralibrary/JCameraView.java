// Stand-in for CameraView / JCameraView (com.cjt2325.cameralibrary), written for this project from its callers.
// No camera on this build: the shutter delivers the shot queued with setPendingCapture (a photo,
// saved into the image path) or setPendingRecord (a video file) to the listener; the close button works.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;

import java.util.ArrayList;
import java.util.Collections;

public class JCameraView extends FrameLayout {
    private static Bitmap pendingPhoto;
    private static String pendingVideo;
    private static Bitmap pendingFirstFrame;
    private static long pendingDuration;

    private ClickListener closeListener;
    private JCameraListener cameraListener;
    private String saveImagePath;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        addButton("×", 28, Gravity.START, v -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
        });
        addButton("拍摄", 20, Gravity.CENTER_HORIZONTAL, v -> shoot());
    }

    /** A white text button along the bottom edge. */
    private void addButton(String text, int textSizeSp, int horizontalGravity, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(textSizeSp);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | horizontalGravity));
    }

    /** The photo taken at the next press of the shutter. Used once. */
    public static synchronized void setPendingCapture(Bitmap photo) {
        pendingPhoto = photo;
        pendingVideo = null;
    }

    /** The video (a file, its first frame and its length in ms) recorded at the next press of the shutter. Used once. */
    public static synchronized void setPendingRecord(String videoPath, Bitmap firstFrame, long durationMs) {
        pendingPhoto = null;
        pendingVideo = videoPath;
        pendingFirstFrame = firstFrame;
        pendingDuration = durationMs;
    }

    /** Hands the queued shot to the listener: a photo saved into the image path, or the recorded video. */
    private void shoot() {
        Bitmap photo;
        String video;
        synchronized (JCameraView.class) {
            photo = pendingPhoto;
            video = pendingVideo;
            pendingPhoto = null;
            pendingVideo = null;
        }
        if (cameraListener == null) {
            return;
        }
        if (photo != null) {
            cameraListener.captureSuccess(new ArrayList<>(Collections.singletonList(FileUtil.saveBitmap(photo, saveImagePath))));
        } else if (video != null) {
            cameraListener.recordSuccess(video, pendingFirstFrame, pendingDuration);
        }
    }

    public void setSaveVideoPath(String path) {
    }

    public void setSaveImagePath(String path) {
        saveImagePath = path;
    }

    public void setMediaQuality(int quality) {
    }

    public void setRemainPicNumber(int remain) {
    }

    public void setFeatures(int state) {
    }

    public void setErrorLisenter(ErrorListener listener) {
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setCloseImageClickListener(ClickListener listener) {
        closeListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
    }
}
