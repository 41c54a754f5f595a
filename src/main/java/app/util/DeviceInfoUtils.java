package app.util;

import android.os.Build;

import java.util.Locale;

/**
 * Device details that UserSession sends with the user info once the agreement is accepted.
 */
public class DeviceInfoUtils {

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
