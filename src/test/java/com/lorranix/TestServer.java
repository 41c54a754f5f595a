package com.lorranix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import apiserver.ApiServer;
import app.network.ApiClient;
import app.network.ApiClient2;
import app.util.ClickDebouncer;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowDialog;

/** Starts the local API server and points the app's clients at it; waits for replies on the main looper. */
public final class TestServer {
    private static ApiServer server;

    /** A fresh server (seed state) for each test, and clients rebuilt against it. */
    public static synchronized ApiServer start() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        ApiClient2.instance = null;
        ApiClient.instance = null;
        // the repeat-click guard's last click belongs to the previous test (and its clock)
        ClickDebouncer.lastClickKey = "";
        return server;
    }

    /** The last shown dialog of a type that is still showing (the version check's dialog may come up at any time). */
    public static <T extends Dialog> T shownDialog(Class<T> cls) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (cls.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return cls.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /** Runs the main looper's tasks due within the next millis of its clock, moving the clock on. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds or the time runs out; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }
}
