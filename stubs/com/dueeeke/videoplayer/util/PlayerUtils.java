// Stand-in for DKVideoPlayer 3 (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.util;

import java.util.Locale;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** Milliseconds as mm:ss, or h:mm:ss from one hour on; 65000 gives "01:05". */
    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
