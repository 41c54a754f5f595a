// Stand-in for CameraView / JCameraView (com.cjt2325.cameralibrary), written for this project from its callers.
// No camera on this build: nothing is ever captured; the close button works.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private ClickListener closeListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(28);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setSaveVideoPath(String path) {
    }

    public void setSaveImagePath(String path) {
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
