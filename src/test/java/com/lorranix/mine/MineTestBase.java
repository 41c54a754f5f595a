package com.lorranix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorranix.R;
import com.lorranix.TestServer;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.MainActivity;
import com.lorranix.module.fragment.MineBaseFragment;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.dialog.BaseDialog;
import app.util.ClickDebouncer;
import app.util.SplashPrefs;
import app.util.UserSession;

/** Starts MainActivity against the local API server; helpers to open the Mine tab, click, follow screens and log in. */
abstract class MineTestBase {
    ApiServer server;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        server = TestServer.start();
        SplashPrefs.setAgreementNewShown(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(300);
    }

    MineBaseFragment openMine() {
        main.mTabHost.setCurrentTab(4);
        idle(100);
        return (MineBaseFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.app_mine));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return TestServer.idleUntil(condition, 5000);
    }

    /** Clicks as a user would, after a pause: the app's repeat-click guard lets it through. */
    static void click(View view) {
        idle(1000);
        ClickDebouncer.lastClickKey = "";
        view.performClick();
        idle(10);
    }

    static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clearStarted() {
        while (nextStarted() != null) {
        }
    }

    /** Builds the screen the app started last, checking it is of the expected class. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void clickDialogButton(int which) {
        click(TestServer.shownDialog(BaseDialog.class).getButton(which));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends the SMS code on the login screen and fills it in (agreement not yet checked). */
    LoginXCActivity fillLogin(LoginXCActivity login, String phone) throws InterruptedException {
        login.etPhone.setText(phone);
        click(login.cdbCode);
        assertEquals(true, waitFor(() -> server.lastSmsCode(phone) != null));
        login.etCode.setText(server.lastSmsCode(phone));
        return login;
    }

    /** Logs in from the Mine header as the app does: head → login screen → code → agreement → login. */
    MineBaseFragment loginFromMine(String phone) throws InterruptedException {
        MineBaseFragment mine = openMine();
        clearStarted();
        click(view(mine, R.id.civ_mine_head));
        LoginXCActivity login = fillLogin(follow(LoginXCActivity.class), phone);
        click(login.llCheckBox);
        click(login.tvLogin);
        assertEquals(true, waitFor(() -> login.isFinishing() && UserSession.isLoggedIn()));
        controller.pause().resume();
        idle(100);
        clearStarted();
        return mine;
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
}
