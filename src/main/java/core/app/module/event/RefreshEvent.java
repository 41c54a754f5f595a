/*
 * Carries one flag, readable through the public field or isRefresh.
 */
package core.app.module.event;

/**
 * 通知列表重新加载
 */
public class RefreshEvent {
    public boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
