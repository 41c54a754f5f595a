/*
 * Carries one flag, readable through the public field or isClose.
 */
package core.app.module.event;

/**
 * 通知页面关闭
 */
public class CloseEvent {
    public boolean close;

    public CloseEvent(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
