/*
 * Reads a string from the application's manifest meta-data, fetching this package's
 * ApplicationInfo with GET_META_DATA and logging the value at debug level.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;

public class MetaDataReader {

    /** 获取String类型的Meta */
    public static String getMetaDataString(Context context, String key) {
        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            value = metaData.getString(key);
            LogUtils.d(new Object[]{"getMetaData", " app key : " + value});
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // Null when the key is absent, or when the package lookup failed and only printed its
        // stack trace.
        return value;
    }
}
