/*
 * isTranslucentOrFloating checks the theme for either window kind. fixOrientation then sets the
 * orientation in the private mActivityInfo field to unspecified by reflection.
 */
package lib.core.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 不允许半透明或悬浮窗口的页面固定方向：检测并解除
 */
public class OrientationUtil {

    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        // Indexes follow the array order, and an absent attribute counts as false.
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        return result;
    }

    public static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            // On failure the error is only printed, and the orientation stays as declared.
            e.printStackTrace();
        }
    }
}
