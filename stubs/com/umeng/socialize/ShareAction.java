// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project from its callers.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds and runs one share. With no platform app present, share() reports onStart at once and
 * onResult on the next main-looper turn; with no link or platform it reports onError.
 */
public class ShareAction {
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        UMShareListener listener = callback;
        SHARE_MEDIA target = platform;
        listener.onStart(target);
        boolean valid = target != null && media != null && media.toUrl() != null && !media.toUrl().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                listener.onResult(target);
            } else {
                listener.onError(target, new IllegalArgumentException("nothing to share"));
            }
        });
    }
}
