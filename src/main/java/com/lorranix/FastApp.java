package com.lorranix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import app.util.SplashPrefs;
import app.util.UserSession;

/**
 * 应用入口：保存实例、恢复登录、管理页面栈，同意协议后初始化第三方 SDK
 */
public class FastApp extends Application {

    private static FastApp instance;

    private final List<Activity> activities = new ArrayList<>();

    private String deviceToken;

    public static FastApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // First: SplashPrefs reads the instance in its static initializer.
        instance = this;
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        UserSession.loadUser();
        if (SplashPrefs.isAgreementNewShown()) {
            initSdks();
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Third-party SDKs start only after the user has accepted the agreement.
     */
    public void initSdks() {
        deviceToken = PushAgent.getInstance(this).getRegistrationId();
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
