package app.core.scan.zxing.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lorranix.weights.zxing.activity.CaptureFragment;

import app.barcode.core.ScanResult;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码工具：配置扫码界面、解析图片中的二维码、控制闪光灯
 */
public class ZxingHelper {
    public static final String KEY_LAYOUT_ID = "key_layout_id";
    /**
     * Longest side a picked image is decoded at; larger images are sampled down first.
     */
    public static final int MAX_IMAGE_SIDE = 1600;

    /**
     * Camera of the capture screen being shown; null while no preview runs.
     */
    public static Camera activeCamera;

    public interface ResultListener {
        void onScanSuccess(Bitmap bitmap, String result);

        void onScanFailed();
    }

    /**
     * Gives the capture screen its layout, which must hold a SurfaceView with id preview_view.
     */
    public static void setupCapture(CaptureFragment fragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LAYOUT_ID, layoutId);
        fragment.setArguments(bundle);
    }

    /**
     * Reads the code in the image file at path; null when the file is no image or holds no
     * readable code.
     */
    public static ScanResult decodeImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return new ScanResult(result.getText());
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Turns the torch of the running preview on or off; does nothing while no preview runs.
     */
    public static void setFlashlight(boolean on) {
        if (activeCamera == null) {
            return;
        }
        Camera.Parameters parameters = activeCamera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        activeCamera.setParameters(parameters);
    }
}
