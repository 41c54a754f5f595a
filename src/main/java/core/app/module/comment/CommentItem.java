/*
 * A plain bean for the head of a comment group. getItemType returns the fixed 1 among the sheet's
 * row types, where replies are 2 and expand rows are 3. The accessors store and return values with
 * no checks. children holds the reply rows loaded so far, while childCount is set separately, so
 * it need not equal children.size().
 */
package core.app.module.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A top-level comment row of the video comment sheet (item type 1), with the replies loaded so
 * far. status 1 is approved; a row added locally carries -1 until the list is reloaded.
 */
public class CommentItem implements MultiItemEntity {
    private String id;
    private String content;
    private String createTime;
    private String userFace;
    private String userId;
    private String replyId;
    private String userNickName;
    private int childCount;
    /**
     * Null until setChildren is called; getChildren hands back the same list, not a copy, so
     * changes made through it change this item.
     */
    private List<CommentChildItem> children;
    private int itemCount;
    /**
     * Defaults to 0, which is neither the approved 1 nor the local -1, until setStatus is called.
     */
    private int status;
    private int groupIndex;
    private int itemPosition;
    /**
     * childLoadState, praiseStatus and likeCount have getters but no setters, so through this
     * class they read 0 until set by other means.
     */
    private int childLoadState;
    private int praiseStatus;
    private int likeCount;

    @Override
    public int getItemType() {
        // Must stay distinct from the 2 and 3 of the other row types.
        return 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public List<CommentChildItem> getChildren() {
        return children;
    }

    public void setChildren(List<CommentChildItem> children) {
        this.children = children;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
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

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getChildLoadState() {
        return childLoadState;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
