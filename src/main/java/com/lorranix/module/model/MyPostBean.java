package com.lorranix.module.model;

import java.io.Serializable;

/**
 * One of the user's own posts. status: 1 published, -1 rejected (see reason), other values pending.
 */
public class MyPostBean implements Serializable {
    public String id;
    public String title;
    public String createTime;
    public int status;
    public String reason;
    public String jumpLink;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getJumpLink() {
        return jumpLink;
    }
}
