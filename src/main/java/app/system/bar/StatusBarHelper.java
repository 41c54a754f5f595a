package app.system.bar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar settings for one activity, over ImmersionBar. The set* calls apply at once; the
 * chained calls (statusBarDarkFont, statusBarColor, fitsSystemWindows) apply on init().
 */
public class StatusBarHelper {
    private final ImmersionBar bar;

    private StatusBarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    /** A light status bar has dark icons, so this is setDarkFont under the platform's name. */
    public StatusBarHelper setLightStatusBar(boolean light) {
        return setDarkFont(light);
    }

    public StatusBarHelper setDarkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont).init();
        return this;
    }

    /** With false, later bar settings for this activity are ignored. */
    public StatusBarHelper setEnabled(boolean enabled) {
        bar.barEnable(enabled).init();
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public StatusBarHelper statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public void init() {
        bar.init();
    }
}
