/*
 * Starts PublishCameraActivity for a result from MainActivity, then builds it from the captured
 * Intent. The tests press the JCameraView's first two children, close and shutter, and check the
 * result code and the Intent the screen finishes with. JCameraView.setPendingCapture and
 * setPendingRecord queue what the next shutter press yields: a bitmap, or a recorded clip with a
 * first frame and a length.
 */
package com.lorranix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cjt2325.cameralibrary.JCameraView;

import com.lorranix.module.activity.friend.PublishCameraActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The camera screen: closing it returns to the caller without a result; a shot returns its paths. */
@RunWith(RobolectricTestRunner.class)
public class PublishCameraTest extends OtherTestBase {

    PublishCameraActivity openCamera() {
        // The 1 and 9 given to startForResult are not the request code; the screen must be started
        // with request code 3 regardless.
        PublishCameraActivity.startForResult(main, 1, 9);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        // The activity is built by hand from the captured Intent so it receives exactly the extras
        // startForResult put there.
        return Robolectric.buildActivity(PublishCameraActivity.class, started.intent).setup().get();
    }

    @Test
    public void closingTheCameraReturnsNoResult() {
        PublishCameraActivity camera = openCamera();
        click(camera.jCameraView.getChildAt(0));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void aPhotoOrAVideoIsReturnedWithItsPaths() {
        PublishCameraActivity camera = openCamera();
        JCameraView.setPendingCapture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(camera.jCameraView.getChildAt(1)); // the shutter
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        List<String> photos = shadowOf(camera).getResultIntent().getStringArrayListExtra(PublishCameraActivity.KEY_IMAGE_PATH);
        // The photo must be the only path returned, a non-empty file saved directly under
        // camera.imagePath.
        assertTrue(photos.size() == 1 && new File(photos.get(0)).getParent().equals(camera.imagePath) && new File(photos.get(0)).length() > 0);

        camera = openCamera();
        // 12000 is the length that must come back as KEY_VIDEO_LENGTH. The bitmap is the clip's
        // first frame, which must be written out and returned under KEY_IMAGE_PATH.
        JCameraView.setPendingRecord("/sdcard/clip.mp4", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 12000);
        click(camera.jCameraView.getChildAt(1));
        Intent video = shadowOf(camera).getResultIntent();
        assertEquals("/sdcard/clip.mp4", video.getStringExtra(PublishCameraActivity.KEY_VIDEO_PATH));
        assertEquals(12000, video.getLongExtra(PublishCameraActivity.KEY_VIDEO_LENGTH, 0));
        assertTrue(new File(video.getStringArrayListExtra(PublishCameraActivity.KEY_IMAGE_PATH).get(0)).exists()); // its first frame
        assertTrue(camera.isFinishing());
    }
}
