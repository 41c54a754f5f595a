package com.lorranix.ninegrid;

import java.io.Serializable;

/**
 * Serializable holder for one grid image: a thumbnail URL, a full-size URL read and written
 * through the getPhysicsFullFileName and setPhysicsFullFileName pair, and a useSkeleton flag that
 * defaults to false. The click preview reads only the full-size URL.
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;                 //图片的缩略图路径
    public String bigImageUrl;
    public boolean useSkeleton = false;

    public String getPhysicsFullFileName() {
        return bigImageUrl;
    }

    public String getThumbnailImgUrl() {
        return thumbnailUrl;
    }

    public void setPhysicsFullFileName(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setThumbnailImgUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isUseSkeleton() {
        return useSkeleton;
    }

    public void setUseSkeleton(boolean useSkeleton) {
        this.useSkeleton = useSkeleton;
    }
}
