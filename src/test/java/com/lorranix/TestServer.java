package com.lorranix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import apiserver.ApiServer;
import app.network.ApiClient;
import app.network.ApiClient2;
import app.util.ClickDebouncer;
import java.util.function.BooleanSupplier;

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
