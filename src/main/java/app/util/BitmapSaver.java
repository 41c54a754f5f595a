/*
 * Writes bitmaps as JPEG files and registers them with the MediaStore image table. It also picks
 * cache locations and checks free space on external storage. The cache helpers fall back to the
 * app's internal cache directory whenever external storage is not mounted or not writable.
 * saveBitmapToGallery returns one of the RESULT_ codes, and every negative code means failure.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("SimpleDateFormat")
public class BitmapSaver {
    /**
     * Threshold for hasFreeSpace: 15 × 1024 × 1024 = 15,728,640 bytes, computed in long because of
     * the 1024L factors.
     */
    public static final long MIN_FREE_BYTES = 15 * 1024L * 1024L;

    /**
     * Status codes returned by saveBitmapToGallery are derived from RESULT_SAVED: saved 0, exists
     * 1, error -1, insert failed -2.
     */
    public static int RESULT_SAVED = 0;
    public static int RESULT_EXISTS = RESULT_SAVED + 1; // 已存在了
    public static int RESULT_ERROR = RESULT_SAVED - 1; // 错误了
    public static int RESULT_INSERT_FAILED = RESULT_SAVED - 2; // 插入图库失败


    /**
     * Builds a path under the external cache directory when external storage is writable,
     * otherwise under the internal cache; the file itself is not created here.
     */
    public static File getCacheFile(String fileName, Context context) {
        String dir;
        if (isExternalStorageWritable()) {
            dir = getCacheDirectory(context).getPath();
        } else {
            dir = context.getCacheDir().getPath();
        }
        return new File(dir + File.separator + fileName);
    }

    public static boolean isExternalStorageWritable() {
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory().canWrite());
    }

    @SuppressLint("NewApi")
    public static File getCacheDirectory(Context context) {
        if (!isExternalStorageWritable()) {
            return context.getCacheDir();
        }
        return context.getExternalCacheDir();

    }

    /**
     * True only when external storage is mounted, writable and has strictly more than
     * MIN_FREE_BYTES available.
     */
    public static boolean hasFreeSpace() {
        String extState = Environment.getExternalStorageState();
        File extPath = Environment.getExternalStorageDirectory();
        boolean canWrite = Environment.MEDIA_MOUNTED.equals(extState) && extPath.canWrite();
        return canWrite && getAvailableBytes(extPath.toString()) > MIN_FREE_BYTES;
    }

    /**
     * Free space is availableBlocks × blockSize in long arithmetic; for example 5,000 blocks of
     * 4,096 bytes give 20,480,000 bytes, which passes the 15,728,640-byte check.
     */
    public static long getAvailableBytes(String mountPoint) {
        StatFs stat = new StatFs(mountPoint);
        long blockSize, totalBlocks, availableBlocks;
        blockSize = stat.getBlockSize();
        totalBlocks = stat.getBlockCount();
        availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * @param toDir    存储目录
     * @param fileName 文件名称
     * @param bitmap   bitmap
     * @return 返回错误码，为负数都是错误
     */
    public static int saveBitmapToGallery(ContentResolver cr, String toDir, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return RESULT_INSERT_FAILED;
        }
        if (toDir == null) {
            toDir = Environment.getExternalStoragePublicDirectory("/Download").getAbsolutePath();
        }

        // Every .png occurrence is removed and anything up to the last slash is dropped, so
        // img/cat.png becomes cat and is written as toDir/cat.jpg; a slash that sits only at index
        // 0 is kept.
        fileName = fileName.replace(".png", "");
        if (fileName.lastIndexOf("/") > 0) {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
        }
        String imagePath = toDir + "/" + fileName + ".jpg";
        BufferedOutputStream out = null;
        try {
            File dir = new File(toDir);
            if (!dir.exists()) {
                dir.mkdirs(); // 文件夹不存在，则创建它
            }
            File file = new File(imagePath);
            // An existing file is never overwritten; the caller gets RESULT_EXISTS and nothing is
            // inserted into the media table.
            if (file.exists()) {
                return RESULT_EXISTS;
            }
            out = new BufferedOutputStream(new FileOutputStream(file));
            // Images whose longer side exceeds 1280 px are stored at quality 80 and others at 100,
            // so a 1920×1080 bitmap gets 80 and a 1280×720 one gets 100.
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (max > 1280) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            out.flush();
            // 不能写在 finally 里面, 保存失败/出错不用插入媒体
            try {
                // Closing before the insert makes file.length() below report the flushed size, and
                // setting out to null keeps the finally block from closing it a second time.
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;

            ContentValues values = new ContentValues(8);
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            values.put(MediaStore.Images.Media.DATA, imagePath);
            values.put(MediaStore.Images.Media.SIZE, file.length());
            values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
            values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
            Uri uri = null;
            // If the insert throws, the written file is deleted and RESULT_INSERT_FAILED is
            // returned; a null Uri returned without an exception leaves the file on disk.
            try {
                uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Throwable e) {
                file.delete();
            }
            return uri == null ? RESULT_INSERT_FAILED : RESULT_SAVED;
        } catch (IOException e) {
            e.printStackTrace();
            return RESULT_ERROR;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
