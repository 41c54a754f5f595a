/*
 * Millisecond counts for common durations, where a month is taken as 30 days and a year as 360
 * days.
 */
package app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>常用的时间常量</p>
 * <p>自定义时长的方式：{@code int duration = 2 * HOUR + 7 * SECOND;}</p>
 */
public final class TimeConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetained {}

    public static final int MILLIS = 1;
    public static final int SECOND = 1000;
    public static final int MINUTE = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 86400000;
    /**
     * Kept as long because the value exceeds the int maximum of 2147483647.
     */
    public static final long MONTH = 2592000000L;
    public static final long YEAR = 31104000000L;
}
