// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project from its callers.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No platform apps are started by this stand-in, so there are no results to route back. */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
