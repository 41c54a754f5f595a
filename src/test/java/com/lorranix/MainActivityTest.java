/*
 * Drives MainActivity through its start the way the system launches it. setUp gives every test a
 * fresh server. Each test sets the agreement flag in SplashPrefs itself before building the
 * activity, since that flag decides whether the agreement dialog appears. agreement() fetches and
 * checks that dialog for the two tests that begin without the flag.
 */
package com.lorranix;

import static com.lorranix.AppTestBase.awaitText;
import static com.lorranix.AppTestBase.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import app.dialog.UpdateDialog;
import app.util.SplashPrefs;
import com.lorranix.module.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program's start: the agreement, the five tabs with their server data, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the server's seed data with clients rebuilt against it, so one
        // test's changes cannot reach the next.
        TestServer.start();
    }

    /**
     * The activity argument is not read. The dialog comes from Robolectric's record of the latest
     * dialog, which must be showing and carry the agreement title.
     */
    static Dialog agreement(MainActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(findText(dialog.getWindow().getDecorView(), "用户协议和隐私保护") != null);
        return dialog;
    }

    @Test
    public void acceptedAgreementThenEachTabShowsItsServerData() throws Exception {
        // False makes the app open with the agreement dialog.
        SplashPrefs.setAgreementNewShown(false);
        // started as the system starts it: the manifest's launcher, in FastApp
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FastApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher is some other activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Accepting is what sets the flag checked on the next line.
        agreement(activity).findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(SplashPrefs.isAgreementNewShown());
        // The update dialog only appears once the version check's reply is handled, so up to 10 s
        // of real time is allowed.
        assertTrue(TestServer.idleUntil(() -> TestServer.shownDialog(UpdateDialog.class) != null, 10000)); // version check

        // One expected text per tab, in the same order as the tab indexes 0 to 4.
        String[] shown = {"要闻：城市更新最新进展", "杭州市", "市民议事厅直播", "巷子里的小面馆", "未登录"};
        for (int tab = 0; tab < shown.length; tab++) {
            activity.mTabHost.getTabWidget().getChildTabViewAt(tab).performClick(); // a tap on the tab's indicator
            // The index must follow the click at once, before any server reply.
            assertEquals(tab, activity.currentTabIndex);
            // Each text comes from the server's reply, so it is waited for rather than read right
            // away.
            assertTrue("tab " + tab + " shows " + shown[tab], awaitText(activity, shown[tab]) != null);
        }
        // the channels came from the server and were cached with the local ones around them
        assertTrue(SplashPrefs.getNewsChannels().size() > 2);
    }

    @Test
    public void refusedAgreementClosesTheApp() {
        // False makes the agreement dialog appear.
        SplashPrefs.setAgreementNewShown(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Dialog shown = agreement(activity);
        controller.pause().resume(); // back from a linked agreement page: the same dialog, no second one
        // assertSame proves the pause and resume did not build a second dialog.
        assertSame(shown, agreement(activity));
        shown.findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Refusing leaves the flag false, so the agreement is asked for again on the next start.
        assertFalse(SplashPrefs.isAgreementNewShown());
    }

    @Test
    public void backTwiceExits() {
        // True skips the agreement, so the back presses reach the activity itself.
        SplashPrefs.setAgreementNewShown(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The first back press only shows the toast and keeps the activity open.
        activity.onBackPressed();
        assertTrue(ShadowToast.showedToast("再次返回退出"));
        assertFalse(activity.isFinishing());
        // The second press comes right after the first with no looper time passing between them,
        // and it finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
