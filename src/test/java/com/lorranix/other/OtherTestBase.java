package com.lorranix.other;

import com.lorranix.AppTestBase;
import com.lorranix.module.activity.LoginXCActivity;

import org.robolectric.Robolectric;

/** Starts MainActivity against the local API server; logs in on a login screen of its own. */
abstract class OtherTestBase extends AppTestBase {

    /** Logs in on a new login screen: these tests log in before the app has opened one. */
    @Override
    protected void login(String phone) throws InterruptedException {
        login(Robolectric.buildActivity(LoginXCActivity.class).setup().get(), phone);
    }
}
