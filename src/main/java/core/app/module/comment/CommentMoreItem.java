/*
 * A plain bean for the row that expands or collapses a comment group. getItemType returns the
 * fixed 3, and the accessors carry no logic.
 */
package core.app.module.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The expand/collapse row under a comment group (item type 3). state 0: more replies than loaded,
 * a tap fetches them; 1: all loaded, a tap collapses the group.
 */
public class CommentMoreItem implements MultiItemEntity {
    private int groupIndex;
    private String commentId;
    private String userNickName;
    private int startPosition;
    /**
     * Defaults to 0, so a new row offers to fetch more replies until setState(1) is called.
     */
    private int state;
    private int pageCount;
    private int loadState;
    /**
     * Has a getter but no setter, so through this class it reads 0.
     */
    private int replyType;

    @Override
    public int getItemType() {
        // Must stay distinct from the 1 and 2 of the other row types.
        return 3;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getReplyType() {
        return replyType;
    }
}
