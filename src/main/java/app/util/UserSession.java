/*
 * Holds the signed-in user in a static field and mirrors it to shared preferences under one key,
 * so loadUser can restore it and clearUser can reset both copies. Login checks read only the
 * in-memory user, and buildUserInfoJson packs its token together with app and device details into
 * a Gson JSON string.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorranix.FastApp;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.model.UserAndPhoneInfo;
import com.lorranix.module.model.UserBasicInfo;

public final class UserSession {

    public static final String PREFS_NAME = "app_user_shared_preferences_xc";
    public static final String KEY_LAST_USER_INFO = "key_last_user_info_xc";
    /**
     * Starts as an empty UserBasicInfo rather than null; saveUser, loadUser and clearUser replace
     * it.
     */
    public static UserBasicInfo currentUser = new UserBasicInfo();

    public static void saveUser(UserBasicInfo userBasic) {
        if (userBasic != null) {
            currentUser = userBasic;
            // The stored form is userBasic.toString(), which loadUser parses with Gson, so the two
            // only round-trip while toString produces UserBasicInfo JSON.
            PrefsHelper.putStringTo(getAppContext(), PREFS_NAME, KEY_LAST_USER_INFO, userBasic.toString());
        }
    }

    public static Context getAppContext() {
        return FastApp.getInstance();
    }

    public static String buildUserInfoJson() {
        UserAndPhoneInfo info = new UserAndPhoneInfo();
        info.setToken(currentUser.getToken());
        info.setCurrentVersion(getDeviceId());
        info.setDeviceToken(currentUser.getDeviceToken());
        info.setPhoneType("Android");
        // The consent flag and every device detail below depend on the agreement prompt having
        // been shown; otherwise those fields stay unset and Gson leaves the nulls out.
        info.setConsentAgreement(SplashPrefs.isAgreementNewShown());
        if (SplashPrefs.isAgreementNewShown()) {
            info.setSystemLanguage(DeviceInfoUtils.getSystemLanguage());
            info.setSystemVersion(DeviceInfoUtils.getSystemVersion());
            info.setSystemModel(DeviceInfoUtils.getSystemModel());
            info.setDeviceBrand(DeviceInfoUtils.getDeviceBrand());
            info.setNetworkType(NetworkUtils.getNetworkType(getAppContext()));
        }
        return new Gson().toJson(info);
    }

    public static void loadUser() {
        UserBasicInfo userBasic;
        String defaultString = new UserBasicInfo().toString();
        String jsonStr = PrefsHelper.getStringFrom(getAppContext(), PREFS_NAME, KEY_LAST_USER_INFO, defaultString);
        // A stored value that Gson parses to null is ignored by saveUser, leaving currentUser as
        // it was; otherwise the parsed user is written back to preferences.
        userBasic = new Gson().fromJson(jsonStr, UserBasicInfo.class);
        saveUser(userBasic);
    }

    public static boolean isLoggedIn() {
        // A non-null token is enough, even an empty one, but the user id must be non-empty.
        return currentUser != null
                && currentUser.getToken() != null
                && !TextUtils.isEmpty(currentUser.getUserId());
    }

    public static void redirectToLogin(Context context) {
        if (null != context) {
            ToastUtils2.show("请先登录");
            LoginXCActivity.start(context);
        }
    }

    public static void clearUser() {
        PrefsHelper.putStringTo(getAppContext(), PREFS_NAME, KEY_LAST_USER_INFO, new UserBasicInfo().toString());
        currentUser = new UserBasicInfo();
    }

    // Format: brand|model|system version
    public static String getVersionInfo() {
        return DeviceInfoUtils.getDeviceBrand() + "|" + DeviceInfoUtils.getSystemModel() + "|" + DeviceInfoUtils.getSystemVersion();
    }

    public static boolean checkLogin(Context context) {
        if (!isLoggedIn()) {
            redirectToLogin(context);
            return false;
        }
        return true;
    }

    public static String getDeviceId() {
        return PackageInfoUtils.getVersionName(getAppContext());
    }
}
