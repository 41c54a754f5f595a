/*
 * Reports whether a Context can still be used, treating a null, finishing or destroyed Activity as
 * unusable and any context not backed by an Activity as usable.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityStateUtil {

    /**
     * 检查Context是否可用,非Activity的Context视为可用
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return !isActivityInvalid((Activity) context);
        } else if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                return !isActivityInvalid((Activity) base);
            }
        }
        return true;
    }

    /**
     * 检查Activity是否为空、正在结束或已销毁
     */
    public static boolean isActivityInvalid(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
