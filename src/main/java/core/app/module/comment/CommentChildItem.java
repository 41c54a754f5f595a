/*
 * A plain bean for one reply of a comment group. getItemType returns the fixed 2 that sets it
 * apart from CommentItem (1) and CommentMoreItem (3). The accessors only store and return values.
 * Ids, times and the avatar are kept as the strings given, with no parsing or checks.
 */
package core.app.module.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A reply row of the video comment sheet (item type 2). replyCount is 1 for a reply that answers
 * another reply (shown as "回复 name : text"), 0 for one that answers the group directly.
 */
public class CommentChildItem implements MultiItemEntity {
    private String id;
    private String pid;
    private String reid;
    private String content;
    private String createTime;
    private String userFace;
    private String userId;
    private String userNickName;
    /**
     * Defaults to 0, so a reply built without setReplyCount shows as answering the group directly.
     */
    private int replyCount;
    /**
     * The user being answered; the reply form above names them when replyCount is 1.
     */
    private String repliedUserId;
    private String repliedUserName;
    private int index;
    private int childIndex;
    private int floor;
    private int itemPosition;
    private int status;
    /**
     * groupIndex, praiseStatus and likeCount have getters but no setters, so through this class
     * they read 0 until set by other means.
     */
    private int groupIndex;
    private int praiseStatus;
    private int likeCount;

    @Override
    public int getItemType() {
        // The sheet's adapter tells row types apart by this value, so it must differ from the 1 of
        // CommentItem and the 3 of CommentMoreItem.
        return 2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getRepliedUserId() {
        return repliedUserId;
    }

    public void setRepliedUserId(String repliedUserId) {
        this.repliedUserId = repliedUserId;
    }

    public String getRepliedUserName() {
        return repliedUserName;
    }

    public void setRepliedUserName(String repliedUserName) {
        this.repliedUserName = repliedUserName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
