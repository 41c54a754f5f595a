package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计的自定义事件
 */
public class UmengAnalytics {

    /**
     * Counts one occurrence of eventId with label as its attribute value.
     */
    public static void recordEventWithLabel(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
