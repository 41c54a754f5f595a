package app.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toasts through the application context, so callers need no Context of their own.
 */
public class ToastUtils2 {

    public static void show(String msg) {
        showToast(msg, false);
    }

    public static void showToast(String msg) {
        showToast(msg, false);
    }

    public static void showToast(String msg, boolean longDuration) {
        Toast.makeText(Utils.getApp(), msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(Utils.getApp().getString(resId), false);
    }

    public static void showMessage(String msg) {
        showToast(msg, false);
    }

    public static void showMessage(String msg, boolean longDuration) {
        showToast(msg, longDuration);
    }

    public static void showText(String msg) {
        showToast(msg, false);
    }

    public static void showRes(int resId) {
        showToast(resId);
    }
}
