package app.core.common.event;

/**
 * 关注状态变化：个人主页关注、取消关注、拉黑、取消拉黑后发出，携带对方 id 和新的 focusSign
 * （-1 未关注，0 已关注，1 已拉黑）
 */
public class FollowStateEvent {
    public String userId;
    public int focusSign;

    public FollowStateEvent(String userId, int focusSign) {
        this.userId = userId;
        this.focusSign = focusSign;
    }
}
