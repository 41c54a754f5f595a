package com.lorranix.module.model;

import java.io.Serializable;

/**
 * One comment in a live room.
 */
public class MediaCommentBean implements Serializable {
    public String userFace;
    public String userNickName;
    public String content;

    public String getUserFace() {
        return userFace;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getContent() {
        return content;
    }
}
