package com.lorranix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.util.SplashPrefs;
import com.lorranix.module.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program's start: the agreement, the five tabs with their server data, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** The first visible view under root whose text contains the given text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a visible view of the activity (or of the latest dialog) shows the text. */
    public static View awaitText(android.app.Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        TestServer.idleUntil(() -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null, 10000);
        return found[0];
    }

    static Dialog agreement(MainActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(findText(dialog.getWindow().getDecorView(), "用户协议和隐私保护") != null);
        return dialog;
    }

    @Test
    public void acceptedAgreementThenEachTabShowsItsServerData() throws Exception {
        SplashPrefs.setAgreementNewShown(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        agreement(activity).findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(SplashPrefs.isAgreementNewShown());

        String[] shown = {"要闻：城市更新最新进展", "杭州市", "市民议事厅直播", "巷子里的小面馆", "未登录"};
        for (int tab = 0; tab < shown.length; tab++) {
            activity.mTabHost.setCurrentTab(tab);
            assertTrue("tab " + tab + " shows " + shown[tab], awaitText(activity, shown[tab]) != null);
        }
        // the channels came from the server and were cached with the local ones around them
        assertTrue(SplashPrefs.getNewsChannels().size() > 2);
    }

    @Test
    public void refusedAgreementClosesTheApp() {
        SplashPrefs.setAgreementNewShown(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        agreement(activity).findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SplashPrefs.isAgreementNewShown());
    }

    @Test
    public void backTwiceExits() {
        SplashPrefs.setAgreementNewShown(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.onBackPressed();
        assertTrue(ShadowToast.showedToast("再次返回退出"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
