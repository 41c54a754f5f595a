// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.config;

import java.util.Locale;

/** Tests on a MIME type ("image/png", "video", ...) or on a path / URL suffix. */
public final class PictureMimeType {
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic"};

    private PictureMimeType() {
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isUrlHasImage(String url) {
        String lower = suffixPart(url);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUrlHasGif(String url) {
        return suffixPart(url).endsWith(".gif");
    }

    /** Lower-case path without a query string. */
    private static String suffixPart(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return (query >= 0 ? url.substring(0, query) : url).toLowerCase(Locale.ROOT);
    }
}
