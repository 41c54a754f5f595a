/*
 * Opens the Mine tab and works through each settings row, checking the screens, dialogs and
 * intents it starts against the local server and Robolectric's shadows. Tests that read
 * nextStarted call clearStarted first, so earlier launches are not mistaken for the one under
 * test. Two tests depend on the version check made at start-up. updateDownloadsAndInstalls tells
 * its own dialog apart from the one that check left, and noNewerVersion waits for that check's
 * dialog before clicking.
 */
package com.lorranix.mine;

import com.lorranix.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lorranix.R;
import com.lorranix.module.activity.AboutOrRecommendActivity;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.fragment.MineBaseFragment;

import java.io.File;
import java.nio.file.Files;

import com.lorranix.weights.WiperSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.UpdateDialog;

/** Jobs: about, version check and update, message switch, clear cache, contact. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest extends MineTestBase {

    @Test
    public void aboutShowsVersionAndAgreements() {
        clearStarted();
        click(view(openMine(), R.id.rl_about));
        AboutOrRecommendActivity about = follow(AboutOrRecommendActivity.class);
        assertEquals("1.0.0", about.tvVersionName.getText().toString());
        click(about.tvLicenseAgreement);
        Intent page = nextStarted();
        assertEquals(SimpleBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私保护声明", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("agreement?id=2"));
        click(about.ivBack);
        assertTrue(about.isFinishing());
    }

    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        // With package installs allowed, the finished download is expected to end in the
        // ACTION_INSTALL_PACKAGE intent checked at the end.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        MineBaseFragment mine = openMine();
        // The start-up check may already have shown an UpdateDialog, or none at all. Keeping it
        // lets the wait below notice when a different one appears.
        UpdateDialog atStart = TestServer.shownDialog(UpdateDialog.class);
        click(view(mine, R.id.rl_version_name));
        assertTrue(waitFor(() -> TestServer.shownDialog(UpdateDialog.class) != atStart));
        UpdateDialog dialog = TestServer.shownDialog(UpdateDialog.class);
        clearStarted();
        click(dialog.findViewById(com.lorranix.R.id.tv_update));
        assertTrue(waitFor(() -> !dialog.isShowing()));
        // The download counts as complete when the dialog has closed, its bar stands at 100, and
        // the saved apk holds exactly the server's payload text.
        assertEquals(100, dialog.progressBar.getProgress());
        assertEquals("ApiServer package 9.9.9", new String(Files.readAllBytes(dialog.apkFile.toPath()), "UTF-8"));
        Intent install = nextStarted();
        assertNotNull(install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package Uri must come through the app's FileProvider authority, not a raw file path.
        assertEquals("com.lorranix.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void noNewerVersion() throws Exception {
        // Setting the installed versionName to 9.9.9, the version in the server's package, leaves
        // the manual check nothing newer to offer.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "9.9.9";
        assertTrue(waitFor(() -> TestServer.shownDialog(UpdateDialog.class) != null)); // the check at start
        UpdateDialog shown = TestServer.shownDialog(UpdateDialog.class);
        click(view(openMine(), R.id.rl_version_name));
        assertTrue(waitFor(() -> "已经是最新版本啦".equals(toast())));
        // The start-up dialog is still the latest one shown, so the manual check opened no dialog
        // of its own.
        assertEquals(shown, TestServer.shownDialog(UpdateDialog.class));
    }

    @Test
    public void messageSwitchFollowsTheSystemSetting() {
        MineBaseFragment mine = openMine();
        assertTrue(((WiperSwitch) view(mine, R.id.switch_button)).isChecked());
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        WiperSwitch button = view(mine, R.id.switch_button);
        // The invalidation flag is cleared first, so wasInvalidated below can only be set by the
        // pause and resume that follow.
        shadowOf(button).clearWasInvalidated();
        // Pause then resume is what makes the fragment read the system notification setting again.
        controller.pause().resume();
        assertFalse(((WiperSwitch) view(mine, R.id.switch_button)).isChecked());
        assertTrue(shadowOf(button).wasInvalidated());
        clearStarted();
        click(view(mine, R.id.rl_switch));
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void clearCache() throws Exception {
        Files.write(new File(main.getCacheDir(), "old.bin").toPath(), new byte[2048]);
        MineBaseFragment mine = openMine();
        // 2048 bytes written to the cache directory show as 2.0KB; after clearing, the empty cache
        // shows as 0.0B.
        assertEquals("2.0KB", text(mine, R.id.tv_cache));
        click(view(mine, R.id.rl_cache));
        clickDialogButton(OK);
        assertTrue(waitFor(() -> "缓存已清除".equals(toast())));
        assertEquals("0.0B", text(mine, R.id.tv_cache));
        // Leaving the app before the clearing thread reports back.
        click(view(mine, R.id.rl_cache));
        clickDialogButton(OK);
        controller.pause().stop().destroy();
        // A condition that never holds makes idleUntil simply run for 1.5 seconds. That gives the
        // second clearing thread time to report back to the destroyed screen, and the test passes
        // as long as nothing throws.
        TestServer.idleUntil(() -> false, 1500);
    }

    @Test
    public void contactOpensTheDialer() {
        MineBaseFragment mine = openMine();
        clearStarted();
        click(view(mine, R.id.rl_contact));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Uri is tel: followed by exactly the number shown in the contact row.
        assertEquals("tel:" + text(mine, R.id.tv_phone), dial.getData().toString());
    }
}
