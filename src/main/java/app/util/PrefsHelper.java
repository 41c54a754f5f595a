/*
 * Reads and writes key/value pairs in private SharedPreferences files chosen by name, plus
 * shortcuts fixed to the file named "config". All methods are static synchronized, so they share
 * one lock on the class. That is why putConfigInt and putConfigBoolean can call putIntTo and
 * putBooleanTo without deadlock: Java monitors are reentrant. Writes use apply(), which updates
 * the in-memory values at once and saves to disk in the background, so a read right after a write
 * sees the new value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * description 共享参数助手
 */
public final class PrefsHelper {

    //根据文件名读取值
    public static synchronized int getIntFrom(Context context, String file, String key, int defValue) {
        // A missing key returns defValue; a key stored under another type makes SharedPreferences
        // throw ClassCastException.
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    //根据文件名读取值
    public static synchronized long getLongFrom(Context context, String file, String key, int defValue) {
        // defValue is an int widened to long, so a default outside the int range cannot be given
        // here; getConfigLong takes a full long.
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    //根据文件名读取值
    public static synchronized boolean getBooleanFrom(Context context, String file, String key, boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    //根据文件名读取值
    public static synchronized String getStringFrom(Context context, String file, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // defValue may be null, in which case a missing key yields null.
        return preferences.getString(key, defValue);
    }

    //根据文件名写入值
    public static synchronized void putIntTo(Context context, String file, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEdit = preferences.edit();
        preferencesEdit.putInt(key, value);
        // Each put opens its own editor and applies it, so writing several keys through these
        // helpers costs one background save per key instead of one batch.
        preferencesEdit.apply();
    }

    //根据文件名写入值
    public static synchronized void putBooleanTo(Context context, String file, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEdit = preferences.edit();
        preferencesEdit.putBoolean(key, value);
        preferencesEdit.apply();
    }

    //根据文件名写入值
    public static synchronized void putStringTo(Context context, String file, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEdit = preferences.edit();
        preferencesEdit.putString(key, value);
        preferencesEdit.apply();
    }

    //根据文件名移除key
    public static synchronized void removeKeyFrom(Context context, String file, String key) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEdit = preferences.edit();
        // Removing a key that is not present leaves the file's contents unchanged.
        preferencesEdit.remove(key);
        preferencesEdit.apply();
    }

    //根据文件名清除文件
    public static synchronized void clearFile(Context context, String file) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEdit = preferences.edit();
        // Empties every key in the named file; other preference files, including "config", are
        // untouched.
        preferencesEdit.clear();
        preferencesEdit.apply();
    }

    //根据文件名读取所有值
    public static synchronized Map<String, ?> getAllFrom(Context context, String file) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Returns every key in the file mapped to a value of the type it was stored with; an empty
        // file gives an empty map.
        return preferences.getAll();
    }

    //读取配置整型值
    public static synchronized int getConfigInt(Context context, String key, int defValue) {
        // Same lookup as getIntFrom with the file fixed to "config". The config readers repeat the
        // call rather than delegating.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    //读取配置长整型值
    public static synchronized long getConfigLong(Context context, String key, long defValue) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    //读取配置布尔值
    public static synchronized boolean getConfigBoolean(Context context, String key, boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    //读取配置字符串值
    public static synchronized String getConfigString(Context context, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    //写入配置整型值
    public static synchronized void putConfigInt(Context context, String key, int value) {
        // Delegates to putIntTo; the nested synchronized call re-enters the lock this method
        // already holds.
        putIntTo(context, "config", key, value);
    }

    //写入配置长整型值
    public static synchronized void putConfigLong(Context context, String key, long value) {
        // Written inline because this class has no putLongTo for it to delegate to.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEdit = preferences.edit();
        preferencesEdit.putLong(key, value);
        preferencesEdit.apply();
    }

    //写入配置布尔值
    public static synchronized void putConfigBoolean(Context context, String key, boolean value) {
        // Delegates to putBooleanTo with the file fixed to "config".
        putBooleanTo(context, "config", key, value);
    }

    //写入配置字符串值
    public static synchronized void putConfigString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEdit = preferences.edit();
        preferencesEdit.putString(key, value);
        preferencesEdit.apply();
    }

    //清除配置值
    public static synchronized void clearConfig(Context context) {
        // Removes every key in "config", the same result as clearFile(context, "config").
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEdit = preferences.edit();
        preferencesEdit.clear();
        preferencesEdit.apply();
    }

}
