package app.util;

import android.media.ExifInterface;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtil {

    /**
     * Writes the encoded image to a new jpg in the app's cache directory and returns its path, or
     * null when it cannot be written.
     */
    public static String saveToFile(ByteArrayOutputStream bos) {
        File file = new File(Utils.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bos.writeTo(fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Clockwise rotation in degrees recorded in the image's EXIF orientation; 0 when there is none.
     */
    public static int readRotation(String filepath) {
        try {
            int orientation = new ExifInterface(filepath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
