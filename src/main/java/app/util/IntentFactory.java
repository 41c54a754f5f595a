package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorranix.module.activity.MainActivity;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.model.UMessageCustom;

import java.util.Map;

/**
 * 根据推送附带的字段决定点击通知后打开的页面
 */
public class IntentFactory {

    /**
     * A link opens in the browser; a message without one opens the main screen. No payload gives
     * null, so nothing is opened.
     */
    public static Intent create(Context context, Map<String, String> payload) {
        if (payload == null) {
            return null;
        }
        UMessageCustom custom = new UMessageCustom(payload);
        if (!TextUtils.isEmpty(custom.link)) {
            return SimpleBrowserActivity.createIntent(context, "", custom.link, null, null, SimpleBrowserActivity.JUMP_TYPE_DEFAULT);
        }
        return new Intent(context, MainActivity.class);
    }
}
