// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** prefix + the current time to the millisecond, e.g. CMP_20240101_120000123. */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
