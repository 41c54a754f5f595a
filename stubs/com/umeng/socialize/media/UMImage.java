// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project from its callers.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail: an image URL or a drawable resource id. */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
