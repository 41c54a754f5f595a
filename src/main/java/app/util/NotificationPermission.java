/*
 * Checks whether the app may post notifications and opens the system page for changing that.
 * requestNotificationPermission combines both: it runs the callback at once when notifications are
 * on. Otherwise it shows a BaseDialog whose positive button calls openNotificationSettings.
 * onEnabled runs only when notifications were already on at call time, never after the user
 * returns from settings.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.lorranix.R;

import app.dialog.BaseDialog;

/**
 * 通知权限：是否开启、跳转到系统通知设置、未开启时提示用户去开启
 */
public final class NotificationPermission {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的系统通知设置；8.0 以下打开应用详情页
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // ACTION_APP_NOTIFICATION_SETTINGS exists from API 26; older systems get the app details
        // page instead, addressed by a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // A non-Activity context has no task to start the settings page into, so NEW_TASK is
        // needed there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 已开启时执行 onEnabled（可为 null）；未开启时询问用户是否前往设置开启
     */
    public static void requestNotificationPermission(Context context, Runnable onEnabled) {
        if (isNotificationEnabled(context)) {
            if (onEnabled != null) {
                onEnabled.run();
            }
            return;
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setMessage("通知权限未开启，请通过设置开启通知，以便及时收到消息");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> openNotificationSettings(context));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }
}
