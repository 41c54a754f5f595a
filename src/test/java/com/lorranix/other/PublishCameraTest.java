package com.lorranix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorranix.module.activity.friend.PublishCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The camera screen: closing it returns to the caller without a result. */
@RunWith(RobolectricTestRunner.class)
public class PublishCameraTest extends OtherTestBase {

    @Test
    public void closingTheCameraReturnsNoResult() {
        PublishCameraActivity.startForResult(main, 1, 9);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        PublishCameraActivity camera = Robolectric.buildActivity(PublishCameraActivity.class, started.intent).setup().get();
        click(camera.jCameraView.getChildAt(0));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}
