// Stand-in for CameraView / JCameraView (com.cjt2325.cameralibrary), written for this project from its callers.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

import java.util.List;

public interface JCameraListener {
    /** Paths of the photos taken. */
    void captureSuccess(List<String> paths);

    /** A recorded video, its first frame and its length in ms. */
    void recordSuccess(String url, Bitmap firstFrame, long duration);
}
