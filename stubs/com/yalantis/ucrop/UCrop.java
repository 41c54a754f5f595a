// Stand-in for uCrop (com.yalantis.ucrop), written for this project from its callers.
// No crop screen: start() hands the whole source image back as the crop result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class UCrop {
    /** Intent extra holding the Uri of the cropped image. */
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;

    private UCrop(Uri source) {
        this.source = source;
    }

    /** dataSource: the other images of a multiple crop (unused without a crop screen). */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source);
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    /**
     * On the next main-looper turn, RESULT_OK with the source as the output Uri goes to the
     * fragment's onActivityResult, or the activity's without a fragment.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) {
        Intent data = new Intent().putExtra(EXTRA_OUTPUT_URI, source);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
            } else {
                dispatchActivityResult(activity, requestCode, data);
            }
        });
    }

    /** Activity.onActivityResult is protected; the caller's override is reached through it. */
    private static void dispatchActivityResult(Activity activity, int requestCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, Activity.RESULT_OK, data);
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

    /** Crop screen settings; without a crop screen they change nothing. */
    public static class Options {
        public void setCircleDimmedLayer(boolean circle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }
    }
}
