/*
 * Robolectric tests of the account flows reached from the Mine tab. They cover SMS-code login, a
 * login token sent to the web page that asked for it, restoring a closed account, logging out and
 * closing the account. The tests use MineTestBase helpers such as openMine, fillLogin,
 * loginFromMine and clickDialogButton, and they read UserSession.currentUser, which login fills.
 * Each test uses its own phone number; 13800000003 leads to the closed-account dialog.
 */
package com.lorranix.mine;

import com.lorranix.TestServer;
import static com.lorranix.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorranix.R;
import com.lorranix.module.activity.AboutOrRecommendActivity;
import com.lorranix.module.activity.CloseAccountActivity;
import com.lorranix.module.activity.CloseAccountBrowserActivity;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.fragment.MineBaseFragment;
import com.lorranix.module.model.UserBasicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.UserSession;

/** Jobs: log in with an SMS code, restore a closed account, log out, close the account. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest extends MineTestBase {

    @Test
    public void logInWithSmsCode() throws Exception {
        MineBaseFragment mine = openMine();
        assertEquals("未登录", text(mine, R.id.tv_nickname));
        // Tapping the avatar while logged out shows a login prompt toast and opens the login
        // screen.
        click(view(mine, R.id.civ_mine_head));
        assertEquals("请先登录", toast());
        // Once the code has been sent, the code button stays disabled while its countdown runs.
        LoginXCActivity login = fillLogin(follow(LoginXCActivity.class), "13900000001");
        assertTrue(waitFor(() -> "验证码已发送".equals(toast())));
        assertFalse(login.cdbCode.isEnabled());
        click(login.llCheckBox);
        click(login.tvLogin);
        assertTrue(waitFor(login::isFinishing));
        // Advancing the clock by 60 s lets the countdown end, so the button is enabled again with
        // its original label.
        idle(60_000);
        assertTrue(login.cdbCode.isEnabled());
        assertEquals("获取验证码", login.cdbCode.getText().toString());

        // Pausing and resuming the hosting activity makes the Mine fragment show the logged-in
        // user's nickname and the logout entry.
        controller.pause().resume();
        idle(100);
        assertEquals("用户0001", text(mine, R.id.tv_nickname));
        assertEquals(View.VISIBLE, view(mine, R.id.tv_logout).getVisibility());
        // a restart reads the saved user back
        String token = UserSession.currentUser.getToken();
        // loadUser must bring back the same token and the real phone from storage, which shows
        // that login saved them.
        UserSession.currentUser = new UserBasicInfo();
        UserSession.loadUser();
        assertEquals(token, UserSession.currentUser.getToken());
        assertEquals("13900000001", UserSession.currentUser.getRealPhone());
    }

    @Test
    public void loginTokenReachesThePageThatAskedForIt() throws Exception {
        // Reaches a browser page through About and its privacy link, then asks for login through
        // the page's bridge.
        click(view(openMine(), R.id.rl_about));
        click(follow(AboutOrRecommendActivity.class).tvPrivacyAgreement);
        SimpleBrowserActivity page = follow(SimpleBrowserActivity.class);
        page.kxcShowLoginView();
        LoginXCActivity login = fillLogin(follow(LoginXCActivity.class), "13900000002");
        click(login.llCheckBox);
        click(login.tvLogin);
        assertTrue(waitFor(login::isFinishing));
        idle(100);
        // After login the page receives a kxcGetUserTokeniOS call that contains the new token, and
        // js serves as the failure message.
        String js = shadowOf(page.progressWebView.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("kxcGetUserTokeniOS(") && js.contains(UserSession.currentUser.getToken()));
    }

    @Test
    public void closedAccountIsRestoredAndLogsIn() throws Exception {
        click(view(openMine(), R.id.civ_mine_head));
        LoginXCActivity login = fillLogin(follow(LoginXCActivity.class), "13800000003");
        click(login.llCheckBox);
        click(login.tvLogin);
        // For this closed account, login stops at a dialog and the user stays logged out until OK
        // restores the account.
        assertTrue(waitFor(() -> TestServer.shownDialog(app.dialog.BaseDialog.class) != null));
        assertFalse(UserSession.isLoggedIn());
        clickDialogButton(OK);
        assertTrue(waitFor(login::isFinishing));
        assertEquals("王五", UserSession.currentUser.getNickName());
    }

    @Test
    public void logOut() throws Exception {
        // Logout asks for confirmation; after OK the session is cleared, the nickname resets and
        // the logout entry is hidden.
        MineBaseFragment mine = loginFromMine("13900000003");
        click(view(mine, R.id.tv_logout));
        clickDialogButton(OK);
        assertTrue(waitFor(() -> !UserSession.isLoggedIn()));
        assertEquals("未登录", text(mine, R.id.tv_nickname));
        assertEquals(View.GONE, view(mine, R.id.tv_logout).getVisibility());
    }

    @Test
    public void closeAccount() throws Exception {
        MineBaseFragment mine = loginFromMine("13900000004");
        click(view(mine, R.id.rl_unsubscribe));
        CloseAccountActivity close = follow(CloseAccountActivity.class);
        click(close.tvCloseAccount);
        CloseAccountBrowserActivity browser = follow(CloseAccountBrowserActivity.class);
        // Closing without ticking the agreement shows only a toast and keeps the page open.
        click(browser.tvClose);
        assertEquals("请阅读注销隐私保护协议", toast());
        assertFalse(browser.isFinishing());

        // Ticking the box marks the close button as selected. The next click closes the account,
        // finishes the close pages and main, logs out and starts the login screen.
        browser.cbClose.performClick();
        assertTrue(browser.tvClose.isSelected());
        click(browser.tvClose);
        assertTrue(waitFor(browser::isFinishing));
        assertTrue(close.isFinishing() && main.isFinishing());
        assertFalse(UserSession.isLoggedIn());
        assertEquals(LoginXCActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
