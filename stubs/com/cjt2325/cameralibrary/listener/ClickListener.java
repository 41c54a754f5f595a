// Stand-in for CameraView / JCameraView (com.cjt2325.cameralibrary), written for this project from its callers.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
