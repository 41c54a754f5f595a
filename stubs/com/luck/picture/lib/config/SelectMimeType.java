// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.config;

/** What a picker may return. */
public final class SelectMimeType {
    private SelectMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
