/*
 * Writes content under KEY_LAST_RESULT in the PREFS_NAME preferences through PrefsHelper, using
 * the application context from UserSession.
 */
package app.util;

/**
 * 扫码结果记录：打开扫码内容前，在工作线程里把它存为最近一次扫码结果
 */
public class ScanResultUtils {
    public static final String PREFS_NAME = "app_scan_result";
    public static final String KEY_LAST_RESULT = "key_last_result";

    public static void handle(String content) {
        PrefsHelper.putStringTo(UserSession.getAppContext(), PREFS_NAME, KEY_LAST_RESULT, content);
    }
}
