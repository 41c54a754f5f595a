package com.lorranix;

import static com.lorranix.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.util.ClickDebouncer;
import app.util.SplashPrefs;
import app.util.UserSession;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts MainActivity against the local API server; helpers to open tabs, click, wait, follow the screens the app starts and log in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    /** A fresh server, the agreement accepted, signed out, storage allowed; MainActivity started with no screen started yet. */
    @Before
    public void startApp() throws Exception {
        server = TestServer.start();
        SplashPrefs.setAgreementNewShown(true);
        UserSession.clearUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(300);
        clearStarted();
    }

    /** Selects a bottom tab and returns its fragment, found by the tab's title. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T openTab(int index, int titleRes) {
        main.mTabHost.setCurrentTab(index);
        idle(100);
        return (T) main.getSupportFragmentManager().findFragmentByTag(main.getString(titleRes));
    }

    /** Idles the main looper until the condition holds (true) or ten seconds pass (false). */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return TestServer.idleUntil(condition, 10000);
    }

    /** Idles the main looper until the condition holds, failing when it never does. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", waitFor(condition));
    }

    /**
     * Clicks as a user would, a second after the last click. The app's repeat-click guard reads the wall clock, which
     * idling the looper does not move, so its last click is forgotten as well.
     */
    protected static void click(View view) {
        idle(1000);
        ClickDebouncer.lastClickKey = "";
        assertTrue("the click reached no listener", view.performClick());
        idle(10);
    }

    /** The first visible view under root whose text contains the given text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a visible view of the activity shows the text; returns it, or null when none does. */
    public static View awaitText(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        TestServer.idleUntil(() -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null, 10000);
        return found[0];
    }

    /** The row holder at a list position, laying the list out first. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void clearStarted() {
        while (nextStarted() != null) {
        }
    }

    /** Builds the screen the app started last, checking it is of the expected class. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Sends the SMS code on the login screen and fills it in (agreement not yet checked). */
    protected LoginXCActivity fillLogin(LoginXCActivity login, String phone) throws InterruptedException {
        login.etPhone.setText(phone);
        click(login.cdbCode);
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null));
        login.etCode.setText(server.lastSmsCode(phone));
        return login;
    }

    /** Logs in on the login screen with the SMS code the server sent; then forgets the screens started meanwhile. */
    protected void login(LoginXCActivity login, String phone) throws InterruptedException {
        fillLogin(login, phone);
        click(login.llCheckBox);
        click(login.tvLogin);
        assertTrue(waitFor(() -> login.isFinishing() && UserSession.isLoggedIn()));
        clearStarted();
    }

    /** Logs in on the login screen the app just opened. */
    protected void login(String phone) throws InterruptedException {
        login(follow(LoginXCActivity.class), phone);
    }
}
