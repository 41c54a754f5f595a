package app.camera.media.util;

import java.io.File;

/**
 * File helpers of the camera screens.
 */
public class FileUtils {

    /** Deletes the file at path; false when there is none or it cannot be deleted. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
