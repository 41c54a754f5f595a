package com.lorranix.module.model;

import java.io.Serializable;

/**
 * One video of the video feed. status 0 is published, 1 rejected, anything else in audit; type is
 * passed back when its comments are loaded or sent.
 */
public class VideoBean implements Serializable {
    public String articleId;
    public String title;
    public String videoUrl;
    public String videoPoster;
    public String shareUrl;
    public int zanCount;
    public boolean zanSign;
    public int shareCount;
    public int commentCount;
    public int status;
    public int type;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public boolean isZanSign() {
        return zanSign;
    }

    public void setZanSign(boolean zanSign) {
        this.zanSign = zanSign;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
