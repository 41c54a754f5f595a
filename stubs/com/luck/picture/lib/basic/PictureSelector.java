// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
// There is no picker screen: the media "picked by the user" is queued with setPendingResult, its
// images go through the caller's compress engine, and it is handed back through the caller's
// onActivityResult. There is no crop step: the crop engine is not run.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PictureSelector {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<LocalMedia> pendingResult;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    public PictureSelectionCameraModel openCamera(int chooseMode) {
        return new PictureSelectionCameraModel(this, chooseMode);
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel(this);
    }

    /**
     * The media the user picks (or shoots) at the next forResult / forResultActivity; null for
     * backing out. Used once.
     */
    public static synchronized void setPendingResult(List<LocalMedia> media) {
        pendingResult = media == null ? null : new ArrayList<>(media);
    }

    static synchronized List<LocalMedia> takePendingResult() {
        List<LocalMedia> result = pendingResult;
        pendingResult = null;
        return result;
    }

    /** The picked media of a result Intent; empty when there is none. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> result = data == null ? null
                : data.<LocalMedia>getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }

    Context getContext() {
        return fragment != null ? fragment.getContext() : activity;
    }

    /**
     * Hands the picked images to the caller's compress engine first, and fills in each one's
     * compressed path from its callback (null when it failed); delivers once every image is back.
     */
    void deliver(int requestCode, List<LocalMedia> media, CompressFileEngine compressEngine) {
        if (compressEngine == null || media == null) {
            deliver(requestCode, media);
            return;
        }
        Map<String, LocalMedia> images = new HashMap<>();
        ArrayList<Uri> source = new ArrayList<>();
        for (LocalMedia item : media) {
            if (PictureMimeType.isHasImage(item.getMimeType()) && item.getCompressPath() == null) { // not yet compressed
                Uri uri = item.getPath().contains("://") ? Uri.parse(item.getPath()) : Uri.fromFile(new File(item.getPath()));
                // The engine names a source by its Uri text (content) or its file path.
                images.put(uri.toString(), item);
                images.put(uri.getPath(), item);
                source.add(uri);
            }
        }
        if (source.isEmpty()) {
            deliver(requestCode, media);
            return;
        }
        int[] left = {source.size()};
        compressEngine.onStartCompress(getContext(), source, (srcPath, resultPath) -> {
            LocalMedia item = images.get(srcPath);
            if (item != null) {
                item.setCompressPath(resultPath);
            }
            if (--left[0] == 0) {
                deliver(requestCode, media);
            }
        });
    }

    /**
     * On the next main-looper turn: RESULT_OK with the media, or RESULT_CANCELED when the media
     * list is null or empty, to the caller's onActivityResult.
     */
    void deliver(int requestCode, List<LocalMedia> media) {
        final Intent data;
        final int resultCode;
        if (media == null || media.isEmpty()) {
            data = null;
            resultCode = Activity.RESULT_CANCELED;
        } else {
            data = new Intent();
            data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(media));
            resultCode = Activity.RESULT_OK;
        }
        MAIN.post(() -> {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            } else if (activity != null) {
                dispatchActivityResult(activity, requestCode, resultCode, data);
            }
        });
    }

    /** Activity.onActivityResult is protected; the caller's override is reached through it. */
    private static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
