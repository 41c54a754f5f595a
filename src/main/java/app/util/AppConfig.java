/*
 * Reads the config flag through PrefsHelper with the application context, passing 0 as the
 * default.
 */
package app.util;

import com.lorranix.FastApp;

/**
 * 应用的界面配置：配置值为 1 时使用另一套主题色与图标（"party_building"）
 */
public class AppConfig {

    public static final String KEY_CONFIG_FLAG = "config_flag";

    public static int getConfigFlag() {
        return PrefsHelper.getConfigInt(FastApp.getInstance(), KEY_CONFIG_FLAG, 0);
    }
}
