// Stand-in for the Umeng analytics SDK (com.umeng.analytics), written for this project from its callers.
// Events are written to the log instead of being sent to Umeng.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "event " + eventId + ": " + label);
    }
}
