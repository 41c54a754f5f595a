/*
 * Handles a tapped push notification. It parses the JSON in the "body" extra as a PushMessage,
 * lets IntentFactory build an intent from the payload, starts that intent when one is built, and
 * then finishes.
 */
package com.lorranix.module.activity;

import android.content.Intent;

import com.umeng.message.UmengNotifyClickActivity;

import app.core.module.push.PushMessage;
import app.util.IntentFactory;
import com.google.gson.Gson;

public class MipushTestActivity extends UmengNotifyClickActivity {
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Intent intent1 = IntentFactory.create(this, new Gson().fromJson(body, PushMessage.class).getPayload());
        if (intent1 != null) {
            startActivity(intent1);
        }
        finish();
    }
}
