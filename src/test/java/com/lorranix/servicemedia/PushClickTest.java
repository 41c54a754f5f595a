/*
 * Checks how the push-click screen routes a push body. click() builds MipushTestActivity with the
 * body as its "body" extra and expects it to finish at once. It then returns the intent that
 * screen started. A payload with a link opens the browser on that link. One without a link opens
 * MainActivity, and an empty JSON object starts nothing.
 */
package com.lorranix.servicemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorranix.module.activity.MainActivity;
import com.lorranix.module.activity.MipushTestActivity;
import com.lorranix.module.activity.SimpleBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /** Opens the push-click screen as the push channel does, and returns the screen it started. */
    static Intent click(String body) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MipushTestActivity.class).putExtra("body", body);
        MipushTestActivity activity = Robolectric.buildActivity(MipushTestActivity.class, push).setup().get();
        assertTrue(activity.isFinishing());
        // Robolectric returns null here when the screen started nothing, which the empty-body case
        // relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pushWithALinkOpensItInTheBrowser() {
        Intent opened = click("{\"payload\":{\"contentType\":\"1\",\"link\":\"http://localhost/page/p1\"}}");
        assertEquals(SimpleBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://localhost/page/p1", opened.getStringExtra("url"));
    }

    @Test
    public void pushWithoutALinkOpensTheMainScreen() {
        assertEquals(MainActivity.class.getName(), click("{\"payload\":{\"contentType\":\"1\"}}").getComponent().getClassName());
        // With no payload at all, nothing is started and click gives null.
        assertEquals(null, click("{}"));
    }
}
