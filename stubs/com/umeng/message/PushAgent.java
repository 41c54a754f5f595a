// Stand-in for the Umeng push SDK (com.umeng.message), written for this project from its callers.
package com.umeng.message;

import android.content.Context;

/** No push service on this build: the calls are accepted and do nothing. */
public class PushAgent {
    private static PushAgent instance;
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** The device token that push messages are addressed to; with no push service it stays empty. */
    public String getRegistrationId() {
        return "";
    }
}
