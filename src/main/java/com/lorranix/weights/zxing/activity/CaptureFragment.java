/*
 * Scans codes from the camera preview. The camera opens in onResume and the surface comes from the
 * SurfaceHolder callbacks, in either order, so both paths call startPreview, which proceeds only
 * once both exist. Each frame is decoded with ZXing on a new thread, and the outcome is posted to
 * the main thread. There onFrameDecoded reports a result or a failure, or asks for the next frame.
 * After a report no frame is requested until startPreview runs again.
 */
package com.lorranix.weights.zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorranix.R;

import java.io.IOException;

import app.core.scan.zxing.helper.ZxingHelper;

/**
 * 相机扫码界面：预览画面逐帧解析，读到内容交给 ResultListener；布局由 ZxingHelper.setupCapture 指定
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public ZxingHelper.ResultListener resultListener;
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setResultListener(ZxingHelper.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment needs arguments holding ZxingHelper.KEY_LAYOUT_ID, and that layout needs a
        // SurfaceView with id preview_view.
        View view = inflater.inflate(getArguments().getInt(ZxingHelper.KEY_LAYOUT_ID), container, false);
        SurfaceView previewView = view.findViewById(R.id.preview_view);
        previewView.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // No camera, or no permission yet: the screen stays without preview until it resumes
            // again.
            camera = null;
        }
        // Published through ZxingHelper for other code, also when null.
        ZxingHelper.activeCamera = camera;
        startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            ZxingHelper.activeCamera = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Only the preview stops here; the camera stays open until onPause.
        surfaceHolder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Runs once both the camera and the surface are there, and asks for the next frame.
     */
    private void startPreview() {
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            // If the surface cannot be attached, the preview is not started and no frame is
            // requested.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            return;
        }
        camera.startPreview();
        // The one-shot callback delivers only the next frame, and onFrameDecoded asks again, so
        // frames are decoded one after another rather than every frame.
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        new Thread(() -> {
            // The crop covers the whole frame, and the first width times height bytes are read as
            // luminance, the Y plane of the default NV21 preview; a 1280x720 frame gives 921600
            // bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = null;
            boolean unreadable = false;
            try {
                // A new reader without hints is made for each frame and tries every format it
                // supports.
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (NotFoundException e) {
                // No code in this frame: keep scanning.
            } catch (ReaderException e) {
                // A code was found but could not be read.
                unreadable = true;
            }
            Result found = result;
            boolean failed = unreadable;
            mainHandler.post(() -> onFrameDecoded(source, found, failed));
        }).start();
    }

    private void onFrameDecoded(PlanarYUVLuminanceSource source, Result result, boolean failed) {
        // An outcome that arrives after the fragment is detached, or when no listener is set, is
        // dropped, and no further frame is requested.
        if (!isAdded() || resultListener == null) {
            return;
        }
        if (result != null) {
            // renderThumbnail halves each side and gives grey pixels, so a 1280x720 frame becomes
            // a 640x360 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            resultListener.onScanSuccess(bitmap, result.getText());
        } else if (failed) {
            resultListener.onScanFailed();
        } else if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }
}
