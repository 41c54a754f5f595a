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
            if (hud.b()) {
                hud.a();
            }
            hud = null;
        }

        if (!((Activity) context).isFinishing()) {
            hud = KProgressHUD.a(context)
                    .a(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .b(cancellable)
                    .a(1)
                    .b(0.5f)
                    .c();
        }
    }

    public static void dismissLoading() {
        if (hud != null && hud.b()) {
            hud.a();
            hud = null;
        }
    }
}
