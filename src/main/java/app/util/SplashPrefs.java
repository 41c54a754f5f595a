/*
 * Reads and writes app flags, channel lists, navigation data, skin and keyword list in one private
 * SharedPreferences file named xcFastApp. Lists and GuideBean are stored as Gson JSON strings and
 * parsed again on each read. Every setter finishes with apply, which writes to disk
 * asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorranix.FastApp;
import com.lorranix.module.model.GuideBean;
import com.lorranix.module.model.XCThemeLabel;

import java.util.List;

public class SplashPrefs {
    public static final String PREFS_NAME = "xcFastApp";
    /**
     * Opened when the class is first used, so FastApp.getInstance() must already return a live
     * application by then.
     */
    public static SharedPreferences prefs = FastApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);




    /**
     * Defaults to true when never set, unlike the other flags here, which default to false.
     */
    public static boolean isLatestVersion() {
        return prefs.getBoolean("splash_latest_version_xc", true);
    }

    public static void setLatestVersion(boolean isLatest) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("splash_latest_version_xc", isLatest);
        editor.apply();
    }

    public static boolean isAgreementNewShown() {
        return prefs.getBoolean("splash_show_agreement_new_xc", false);
    }


    public static void setAgreementNewShown(boolean agreementShown) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("splash_show_agreement_new_xc", agreementShown);
        editor.apply();
    }

    public static boolean isMessageSwitchOn() {
        return prefs.getBoolean("splash_show_message_swit_xc", false);
    }

    public static void setMessageSwitchOn(boolean messageSwitch) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("splash_show_message_swit_xc", messageSwitch);
        editor.apply();
    }

    public static boolean isGuideShown() {
        return prefs.getBoolean("splash_show_guide_xc", false);
    }


    public static void setGuideShown(boolean guideShown) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("splash_show_guide_xc", guideShown);
        editor.apply();
    }

    /**
     * Returns null when the key is absent or holds an empty string. Otherwise a new list is parsed
     * on every call, so changes to it are kept only after saveNewsChannels.
     */
    public static List<XCThemeLabel> getNewsChannels() {
        String json = prefs.getString("splash_xc_news_channel", "");
        if (!TextUtils.isEmpty(json)) {
            return (new Gson()).fromJson(json, new TypeToken<List<XCThemeLabel>>() {
            }
                    .getType());
        }
        return null;
    }

    /**
     * A null list is written as the JSON text null, which getNewsChannels parses back to null.
     */
    public static void saveNewsChannels(List<XCThemeLabel> channels) {
        SharedPreferences.Editor editor = prefs.edit();
        String json = (new Gson()).toJson(channels);
        editor.putString("splash_xc_news_channel", json);
        editor.apply();
    }

    /**
     * Follows the same storage rules as the news channels, under a separate key.
     */
    public static List<XCThemeLabel> getFriendChannels() {
        String json = prefs.getString("splash_xc_friend_channel", "");
        if (!TextUtils.isEmpty(json)) {
            return (new Gson()).fromJson(json, new TypeToken<List<XCThemeLabel>>() {
            }
                    .getType());
        }
        return null;
    }

    public static void saveFriendChannels(List<XCThemeLabel> channels) {
        SharedPreferences.Editor editor = prefs.edit();
        String json = (new Gson()).toJson(channels);
        editor.putString("splash_xc_friend_channel", json);
        editor.apply();
    }

    public static void saveNavigation(GuideBean bean) {
        SharedPreferences.Editor editor = prefs.edit();
        // serializeNulls writes null fields as explicit JSON nulls instead of omitting them from
        // the stored string.
        String json = (new GsonBuilder()).serializeNulls().create().toJson(bean);
        editor.putString("splash_xc_navigation", json);
        editor.apply();
    }

    public static GuideBean getNavigation() {
        String json = prefs.getString("splash_xc_navigation", "");
        if (!TextUtils.isEmpty(json)) {
            return (new Gson()).fromJson(json, GuideBean.class);
        }
        return null;
    }

    /**
     * Defaults to 0 when no skin has been saved.
     */
    public static int getSkin() {
        return prefs.getInt("splash_xc_skin", 0);
    }

    public static void saveSkin(int skin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("splash_xc_skin", skin);
        editor.apply();
    }

    /**
     * Stored as the raw string without parsing; getKeywordList returns an empty string when
     * nothing has been saved.
     */
    public static void saveKeywordList(String keywordList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyworld_list_xc", keywordList);
        editor.apply();
    }

    public static String getKeywordList() {
        return prefs.getString("keyworld_list_xc", "");
    }


}
