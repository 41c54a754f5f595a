package com.lorranix.servicemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorranix.TestServer;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.util.SplashPrefs;
import app.util.UserSession;

/** Starts MainActivity against the local API server; helpers to open a tab, follow screens, log in and make QR codes. */
abstract class ServiceMediaTestBase {
    ApiServer server;
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        server = TestServer.start();
        SplashPrefs.setAgreementNewShown(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T openTab(int index, int titleRes) {
        main.mTabHost.setCurrentTab(index);
        idle(100);
        return (T) main.getSupportFragmentManager().findFragmentByTag(main.getString(titleRes));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return TestServer.idleUntil(condition, 5000);
    }

    /** Clicks after a pause, so the app's repeat-click guard lets it through. */
    static void click(View view) {
        idle(1000);
        view.performClick();
        idle(10);
    }

    /** The row holder at a list position, laying the list out first. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    static void clickRow(RecyclerView list, int position) {
        click(row(list, position).itemView);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the screen the app started last, checking it is of the expected class. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in on the login screen the app just opened. */
    void login(String phone) throws InterruptedException {
        LoginXCActivity login = follow(LoginXCActivity.class);
        login.etPhone.setText(phone);
        click(login.cdbCode);
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null));
        login.etCode.setText(server.lastSmsCode(phone));
        click(login.llCheckBox);
        click(login.tvLogin);
        assertTrue(waitFor(() -> login.isFinishing() && UserSession.isLoggedIn()));
        while (nextStarted() != null) {
        }
    }

    /** A PNG file holding a QR code of the text. */
    static File qrPng(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + text.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
