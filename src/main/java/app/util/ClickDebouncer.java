/*
 * Reports a repeat click when the key equals the previous call's key and under 800 ms have passed;
 * every call resets the shared static timestamp.
 */
package app.util;

public class ClickDebouncer {
    public static String lastClickKey = "";
    public static long lastClickTime;

    public static boolean isRepeatClick(String key) {
        long time = System.currentTimeMillis();
        long gap = time - lastClickTime;
        lastClickTime = time;

        if (lastClickKey.equals(key)) {
            return gap < 800;
        } else {
            lastClickKey = key;
        }
        return false;
    }
}
