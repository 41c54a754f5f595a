/*
 * Carries the outcome of a login and its token, both set once in the constructor and read through
 * the public fields or the two getters.
 */
package app.core.common.event;

/**
 * 登录结束后发出，携带是否成功与新的 token
 */
public class LoginSuccessEvent {
    public boolean success;
    public String token;

    public LoginSuccessEvent(boolean success, String token) {
        this.success = success;
        this.token = token;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }
}
