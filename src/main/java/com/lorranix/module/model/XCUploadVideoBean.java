/*
 * Serializable pair of strings for an uploaded video, its resource URL and its cover image,
 * exposed through plain getters and setters that do not check either value.
 */
package com.lorranix.module.model;

import java.io.Serializable;

public class XCUploadVideoBean implements Serializable {
    public String videoUrl;//视频资源信息
    public String videoPoster;//视频封面

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
