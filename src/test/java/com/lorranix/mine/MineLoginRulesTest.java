/*
 * Drives the login screen and a session-bound screen from the Mine tab, and checks that each
 * refusal leaves UserSession logged out. openLogin reaches LoginXCActivity by clicking the Mine
 * header. Each test then reads the toast, whether the screen finished, and the session state.
 */
package com.lorranix.mine;

import static com.lorranix.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorranix.R;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.MyPostActivity;
import com.lorranix.module.model.UserBasicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.UserSession;

/** The rules the login rests on: empty phone, unchecked agreement, wrong code, an expired login (502). */
@RunWith(RobolectricTestRunner.class)
public class MineLoginRulesTest extends MineTestBase {

    private LoginXCActivity openLogin() {
        click(view(openMine(), R.id.civ_mine_head));
        return follow(LoginXCActivity.class);
    }

    @Test
    public void emptyPhoneSendsNoCode() {
        LoginXCActivity login = openLogin();
        click(login.cdbCode);
        assertEquals("请输入手机号", toast());
        assertTrue(login.cdbCode.isEnabled());
    }

    @Test
    public void uncheckedAgreementStopsLogin() throws Exception {
        LoginXCActivity login = fillLogin(openLogin(), "13900000021");
        click(login.tvLogin);
        assertEquals("请先勾选同意", toast());
        // Half a second lets any queued work run, so a delayed finish or login would still be
        // caught by the asserts below.
        idle(500);
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        LoginXCActivity login = fillLogin(openLogin(), "13900000022");
        // Types a code that cannot match the texted one: if the server's last code for this phone
        // was 999999 it types 000000, otherwise 999999.
        login.etCode.setText("999999".equals(server.lastSmsCode("13900000022")) ? "000000" : "999999");
        click(login.llCheckBox);
        click(login.tvLogin);
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void expiredLoginClearsUserAndOpensLogin() throws Exception {
        // Saving a user with a token the server will not accept makes the app treat itself as
        // logged in. Opening My posts then reaches a call that comes back as an expired login,
        // which clears the user and starts LoginXCActivity.
        UserBasicInfo stale = new UserBasicInfo();
        stale.setUserId("u1");
        stale.setToken("expired");
        UserSession.saveUser(stale);
        click(view(openMine(), R.id.rl_publish));
        follow(MyPostActivity.class);
        assertTrue(waitFor(() -> "登录失效，请重新登录".equals(toast())));
        assertFalse(UserSession.isLoggedIn());
        assertEquals(LoginXCActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
