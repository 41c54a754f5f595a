package com.lorranix;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside a test run: runs {@link LaunchApp} (a Robolectric-hosted JUnit class) with JUnitCore.
 * Usage: mvn -q test-compile exec:java [-Dlaunch.activity=com.lorranix.module.activity.AboutOrRecommendActivity]
 * [-Dlaunch.screenshot=target/app.png] [-Dlaunch.agreement=true]
 */
public final class AppLauncher {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
