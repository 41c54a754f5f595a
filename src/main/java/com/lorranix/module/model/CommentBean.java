package com.lorranix.module.model;

import java.io.Serializable;

/**
 * One comment on a video. A top-level comment has pid "0"; a reply carries its group's id as pid
 * and the comment it answers as reid (with that comment's author as repliedUserId/Name).
 */
public class CommentBean implements Serializable {
    public String id;
    public String pid;
    public String reid;
    public String content;
    public String createTime;
    public String userId;
    public String userFace;
    public String userNickName;
    public String repliedUserId;
    public String repliedUserName;
    public int childCount;
    public int status;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getReid() {
        return reid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getRepliedUserId() {
        return repliedUserId;
    }

    public String getRepliedUserName() {
        return repliedUserName;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getStatus() {
        return status;
    }
}
