// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.config.SelectMimeType;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * Deletes the picker's files of a type from the app's external files dirs: images under
     * Pictures, videos under Movies, both for ofAll().
     */
    public static void deleteCacheDirFile(Context context, int type) {
        if (type == SelectMimeType.ofAll() || type == SelectMimeType.ofImage()) {
            deleteContents(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        }
        if (type == SelectMimeType.ofAll() || type == SelectMimeType.ofVideo()) {
            deleteContents(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES));
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
