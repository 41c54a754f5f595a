/*
 * Reads versionName of this app's own package, and returns an empty string when the package
 * manager cannot find it.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取已安装包的版本信息
 */
public class PackageInfoUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
