package lib.core.util;

import app.util.SplashPrefs;

/**
 * 应用配置：推送开关与显示模式
 */
public class ConfigUtil {

    /**
     * Push starts only once the user has accepted the agreement.
     */
    public static boolean isPushEnabled() {
        return SplashPrefs.isAgreementNewShown();
    }

    /**
     * The current skin: -1 shows every page in grey, 0 (the default) in colour.
     */
    public static int getDisplayMode() {
        return SplashPrefs.getSkin();
    }
}
