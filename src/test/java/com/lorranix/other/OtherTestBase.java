package com.lorranix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorranix.TestServer;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.util.SplashPrefs;
import app.util.UserSession;

/** Starts MainActivity against the local API server; helpers to log in, click and follow the screens the app starts. */
abstract class OtherTestBase {
    ApiServer server;
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        server = TestServer.start();
        SplashPrefs.setAgreementNewShown(true);
        UserSession.clearUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        clearStarted();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", TestServer.idleUntil(condition, 5000));
    }

    /** Clicks after a pause, so the app's repeat-click guards let it through. */
    static void click(View view) {
        idle(1000);
        view.performClick();
        idle(10);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clearStarted() {
        while (nextStarted() != null) {
        }
    }

    static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in on the login screen with the SMS code the server sent. */
    void login(String phone) throws InterruptedException {
        LoginXCActivity login = Robolectric.buildActivity(LoginXCActivity.class).setup().get();
        login.etPhone.setText(phone);
        click(login.cdbCode);
        waitFor(() -> server.lastSmsCode(phone) != null);
        login.etCode.setText(server.lastSmsCode(phone));
        click(login.llCheckBox);
        click(login.tvLogin);
        waitFor(UserSession::isLoggedIn);
        clearStarted();
    }
}
