/*
 * Adds the light status bar flag from API 23 (M) on; older versions are left unchanged.
 */
package lib.core.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 透明状态栏上使用深色图标
 */
public class StatusBarUtil {

    public static void setup(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing the flag keeps the flags already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
