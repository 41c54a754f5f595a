/*
 * Marks the content frame's first child to fit system windows and requests insets again, so the
 * padding applies at once.
 */
package lib.core.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面自带标题栏时，让内容避开透明的状态栏
 */
public class SystemBarUtil {

    public static void setup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        // There is no child before a layout is set, and nothing happens then.
        if (root != null) {
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
    }
}
