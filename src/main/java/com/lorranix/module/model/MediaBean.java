/*
 * Stores one media entry as plain data: id, title, a picture string, live and video URLs, and
 * integer click, isTop and currentType values. Each has a getter and setter that pass the value
 * through unchanged.
 */
package com.lorranix.module.model;

import java.io.Serializable;

public class MediaBean implements Serializable {

    /**
     * A fixed serialVersionUID, so older serialized copies stay readable when fields are added or
     * removed.
     */
    public static final long serialVersionUID = 1L;
    public String id;
    public String liveUrl;
    public String title;
    public String litPic;
    public String videoUrl;
    /**
     * click, isTop and currentType start at 0 and change only through their setters or the public
     * fields; nothing here counts or toggles them.
     */
    public int click;
    public int isTop;
    public int currentType;

    public int getClick() {
        return click;
    }

    public int getCurrentType() {
        return currentType;
    }

    public String getId() {
        return id;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getLitPic() {
        return litPic;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLitPic(String litPic) {
        this.litPic = litPic;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
