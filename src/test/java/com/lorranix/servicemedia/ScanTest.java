/*
 * Exercises the QR scanner opened from the service tab. Setup grants camera and storage
 * permissions, taps the scan icon and builds ZxingActivity from the intent the main screen started
 * for a result. One test picks a generated QR image through the gallery and feeds the scanner's
 * result back to the main screen, which must then open the encoded link in the browser. Another
 * test hands the camera preview callback a synthetic frame holding a code. The last picks a blank
 * image and expects a failure toast with the scanner left open. Native graphics mode makes Bitmap
 * pixels and PNG encoding real, which decoding depends on.
 */
package com.lorranix.servicemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorranix.R;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.activity.zxing.ZxingActivity;
import com.lorranix.module.fragment.ServiceBaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.glide.IntentExtras;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends ServiceMediaTestBase {
    ShadowActivity.IntentForResult scanRequest;
    ZxingActivity scanner;

    @Before
    public void openScanner() {
        // Granted before anything starts, so no permission request stands between the tap and the
        // camera or the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServiceBaseFragment service = openTab(1, R.string.app_service);
        service.ivScan.performClick();
        // The request is kept because the scanner's result must later be delivered back to the
        // main screen against this same request intent.
        scanRequest = shadowOf(main).getNextStartedActivityForResult();
        scanner = Robolectric.buildActivity(ZxingActivity.class, scanRequest.intent).setup().get();
    }

    /** Picks the image file from the gallery the scanner opened. */
    void pick(String path) {
        scanner.llPhotos.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(scanner).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + path)));
    }

    @Test
    public void qrPickedFromTheGalleryOpensInTheBrowser() throws Exception {
        String link = server.baseUrl() + "page/s1";
        pick(qrPng(link).getPath());
        assertTrue(scanner.isFinishing());
        assertEquals(ZxingActivity.RESULT_SCAN_OK, shadowOf(scanner).getResultCode());
        // Drains every intent the main screen has started so far, so the next one read after the
        // result comes from handling the scan.
        while (nextStarted() != null) {
        }
        shadowOf(main).receiveResult(scanRequest.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] browser = new Intent[1];
        assertTrue(waitFor(() -> (browser[0] = nextStarted()) != null));
        assertEquals(SimpleBrowserActivity.class.getName(), browser[0].getComponent().getClassName());
        // startsWith leaves room for the app to add to the scanned link before opening it.
        assertTrue(browser[0].getStringExtra("url").startsWith(link));
    }

    @Test
    public void cameraPreviewFrameWithACodeIsReturned() throws Exception {
        SurfaceView preview = scanner.captureFragment.getView().findViewById(R.id.preview_view);
        // Reporting a 640x480 surface on the fake holder is what makes the capture fragment open
        // the camera and start previewing.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 480);
        Camera camera = scanner.captureFragment.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame's luminance plane holds the code; the colour planes stay neutral.
        BitMatrix code = new QRCodeWriter().encode("scan-text-42", BarcodeFormat.QR_CODE, size.width, size.height);
        // Luma plane of width*height bytes plus half as many chroma bytes; for 640x480 that is
        // 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Row-major luma: dark modules become 0 and light ones 255 at index y*width + x.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(waitFor(scanner::isFinishing));
        assertEquals("scan-text-42", shadowOf(scanner).getResultIntent().getStringExtra(IntentExtras.SCAN_RESULT));
    }

    @Test
    public void imageWithoutACodeKeepsTheScannerOpen() throws Exception {
        // A plain white 120x120 image holds no code to find.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(file.getPath());
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast());
        // A failed decode keeps the scanner open, so the user can try another image.
        assertTrue(!scanner.isFinishing());
    }
}
