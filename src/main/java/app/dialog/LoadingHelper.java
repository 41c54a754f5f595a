/*
 * Keeps at most one spinning progress overlay for the whole app in a static field. Each show call
 * first dismisses and forgets the previous overlay. dismissLoading does the same without showing a
 * new one, and showLoading always shows a cancellable overlay.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * LoadingHub 公共展示类
 */
public class LoadingHelper {

    public static KProgressHUD hud = null;

    /**
     * 显示LoadingHub
     */
    public static void showLoading(Context context) {
        showLoadingWithCancel(context, true);
    }


    public static void showLoadingWithCancel(Context context, boolean cancellable) {
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            hud = null;
        }

        // The context is cast to an Activity, and the overlay is created only when that activity
        // is not finishing; otherwise hud stays null.
        if (!((Activity) context).isFinishing()) {
            hud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(cancellable)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
                    .show();
        }
    }

    public static void dismissLoading() {
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            hud = null;
        }
    }
}
