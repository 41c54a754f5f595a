/*
 * Carries one boolean, set at construction and read through the public login field.
 */
package app.core.common.event;

/**
 * 登录状态变化：登录成功时为 true，退出登录时为 false
 */
public class LoginStateEvent {
    public boolean login;

    public LoginStateEvent(boolean login) {
        this.login = login;
    }
}
