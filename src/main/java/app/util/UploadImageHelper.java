/*
 * Prepares images and files for upload by filling UploadAttach records with a path, name, size and
 * Base64 content. compressAttach loads the image through Glide at up to 760x1280, re-encodes it as
 * JPEG at falling quality until it fits a byte limit, and can write the result to a file.
 * loadAttach and loadAttachNamed wrap a file's raw bytes without re-encoding. decodeSampled
 * decodes a file with power-of-two subsampling and turns it by the angle
 * ImageFileUtil.readRotation returns.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.lorranix.module.model.UploadAttach;

import app.core.GlideApp;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class UploadImageHelper {
    /**
     * 默认300KB以内
     */
    private final static int DEFAULT_COMPRESSED_SIZE = 300 * 1024;

    public static void compressAttach(UploadAttach upload) {
        compressAttach(upload, DEFAULT_COMPRESSED_SIZE, false);
    }

    public static void compressAttach(UploadAttach upload, boolean toFile) {
        compressAttach(upload, DEFAULT_COMPRESSED_SIZE, toFile);
    }

    public static void compressAttach(UploadAttach upload, int maxSize, boolean toFile) {
        if (upload == null) {
            return;
        }
        Bitmap bmp = null;
        try {
            // get blocks the calling thread until Glide finishes loading; any failure leaves bmp
            // null and the upload untouched.
            bmp = GlideApp.with(Utils.getApp()).asBitmap().load(upload.filePath).submit(760, 1280).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Quality drops by 10 from 100 until the JPEG fits maxSize; the loop also ends at quality
        // 0, so the result may still exceed maxSize.
        while (bos.toByteArray().length > maxSize && quality > 0) {
            bos.reset();//清空bos
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        // bitmap
        upload.filePath = toFile ? ImageFileUtil.saveToFile(bos) : upload.filePath;
        // fileSize is the compressed JPEG byte count, even when toFile is false and filePath still
        // points at the original file.
        upload.fileSize = bos.size();
        upload.width = bmp.getWidth();
        upload.height = bmp.getHeight();
        // filename
        String filename = upload.filePath;
        // Keeps only the last path segment, so /a/b/photo.png becomes photo.png.
        filename = filename.substring(filename.lastIndexOf("/") + 1);
        // Cutting at the first dot means photo.tar.gz becomes photo.jpg; a name with no dot just
        // gains .jpg.
        int dot = filename.indexOf(".");
        if (dot == -1) {         // 无扩展名
            filename += ".jpg";
        } else {
            filename = filename.substring(0, dot) + ".jpg";
        }
        upload.fileName = filename;
        upload.base64Content = EncodeUtils.base64Encode2String(bos.toByteArray());
        IoUtils.closeQuietly(bos);
        bmp.recycle();
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * 像素数不超过760*1280
     */
    public static Bitmap loadScaledBitmap(String filepath) {
        // 760 * 1280 = 972800 pixels, the same size compressAttach requests from Glide.
        int MAX_PIXELS = 760 * 1280;
        return UploadImageHelper.decodeSampled(filepath, MAX_PIXELS);
    }

    // ---------------------------------------------------------------------------------------------

    public static UploadAttach loadAttach(String filepath) {
        return loadAttach(new File(filepath));
    }

    public static UploadAttach loadAttach(File file) {
        // A null encoding means the file could not be opened or read, and the caller receives null
        // instead of an attachment.
        String encoded = readFileEncoded(file);
        if (encoded == null) {
            return null;
        }
        UploadAttach a = new UploadAttach();
        a.filePath = file.getAbsolutePath();
        a.fileName = file.getName();
        a.fileSize = file.length();
        a.base64Content = encoded;
        return a;
    }

    public static UploadAttach loadAttachNamed(File file, String ext) {
        String encoded = readFileEncoded(file);
        if (encoded == null) {
            return null;
        }
        UploadAttach a = new UploadAttach();
        a.filePath = file.getAbsolutePath();
        a.fileName = file.getName();
        a.fileSize = file.length();
        a.base64Content = encoded;
        a.extra = ext;
        return a;
    }

    /**
     * 读取文件内容编码
     */
    public static String readFileEncoded(String filepath) {
        FileInputStream fis = null;
        try {
            // A missing or unreadable file throws here and the method returns null.
            fis = new FileInputStream(filepath);
            byte[] buf = new byte[fis.available()];
            fis.read(buf);
            fis.close();
            return EncodeUtils.base64Encode2String(buf);
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    public static String readFileEncoded(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buf = new byte[fis.available()];
            fis.read(buf);
            fis.close();
            return EncodeUtils.base64Encode2String(buf);
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    // ---------------------------------------------------------------------------------------------        

    /**
     * 根据面积限制计算缩放比例,解码出来的bitmap面积不得大于 {@code lastBound}
     *
     * @param lastBound 面积限制
     */
    public static Bitmap decodeSampled(String filepath, int lastBound) {
        // Bounds below 384000 pixels are raised to 384000, so the decoded image is never forced
        // smaller than that area.
        if (lastBound < 384000) {
            lastBound = 384000;                    // 最小值
        }
        // step#1: 得到原始尺寸
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;                    // Get the dimensions of the bitmap
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(filepath, ops);
        // step#2: 计算缩放比例
        int scale = 1;
        int outH, outW;
        int area = ops.outHeight * ops.outWidth;
        // Doubles scale until the reduced area fits: a 4000x3000 image with bound 972800 has
        // 12000000 pixels, 3000000 at scale 2 and 750000 at scale 4, so scale ends at 4.
        while (area > lastBound) {
            scale *= 2;                        // 1/2 2/4 4/8 8/16
            outH = ops.outHeight / scale;
            outW = ops.outWidth / scale;
            area = outH * outW;
        }
        // step#3: 加载图片
        ops.inJustDecodeBounds = false;                    // Decode bitmap with inSampleSize set
        ops.inSampleSize = scale;
        Bitmap bmp = BitmapFactory.decodeFile(filepath, ops);
        // step#4: 矫正图片方向
        int rotation = ImageFileUtil.readRotation(filepath);
        // Only positive angles trigger a rotation; zero or negative values return the bitmap as
        // decoded.
        return rotation > 0 ? rotateBitmap(bmp, rotation) : bmp;
    }

    public static Bitmap rotateBitmap(Bitmap oldBitmap, int rotation) {
        Matrix matrix;
        if (rotation != 0) {
            matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap dstbmp = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(),
                    matrix, true);
            // createBitmap can return the source itself when nothing changes, so the old bitmap is
            // recycled only when a new one was made.
            if (dstbmp != oldBitmap) {
                oldBitmap.recycle();
            }
            return dstbmp;
        }
        return oldBitmap;
    }
}
