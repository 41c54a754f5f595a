/*
 * Caches the display metrics, resources and a default keyboard height in static fields and
 * converts between dp and pixels with them. init must run before any other method, since each one
 * reads those cached fields.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lorranix.R;

import java.lang.reflect.Field;

public class DisplayUtil {
    public static final float ROUNDING_OFFSET = 0.5F;

    public static DisplayMetrics metrics = null;
    public static Resources resources = null;
    public static int keyboardHeight = 0;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        resources = context.getResources();
        keyboardHeight = context.getResources().getDimensionPixelSize(R.dimen.default_keyboard_height);
    }

    public static float getDensity() {
        return metrics.density;
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight() {
        // 19dp is the fallback kept when the reflective lookup below fails; at density 3.0 it
        // gives 57 pixels.
        int statusBarHeight = dpToPx(19);

        try {
            // Reads the platform status_bar_height resource id by reflection and resolves it
            // through the cached resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = resources.getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int pxToDp(int px) {
        // Adding 0.5 before the int cast rounds to nearest: at density 2.75, 100px gives 36.36 +
        // 0.5, which truncates to 36.
        return (int) (px / metrics.density + ROUNDING_OFFSET);
    }

    public static int getKeyboardHeight() {
        return keyboardHeight;
    }

    public static int dpToPx(int dp) {
        return (int) (dp * metrics.density + ROUNDING_OFFSET);
    }

    public static float dpToPxFloat(float dp) {
        // No 0.5 is added here, so the result is the exact product.
        return dp * metrics.density;
    }
}
