/*
 * Carries one guide entry, made up of a picture, a title, a jump target and a duration. It has
 * plain accessors and a toString that prints every field.
 */
package com.lorranix.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed value follows the field set.
 */
public class GuideBean implements Serializable {

    public String jumpId;
    public String litPic;
    public String title;
    public String jumpLink;
    /**
     * duration is a bare int, and this class fixes no unit for it.
     */
    public int duration;
    public int jumpType;

    public int getDuration() {
        return duration;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getLitPic() {
        return litPic;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setLitPic(String litPic) {
        this.litPic = litPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints the fields in alphabetical order, with strings quoted and ints bare. For example,
     * duration 3 and an unset jumpId give GuideBean{duration=3, jumpId='null', ...}.
     */
    @Override
    public String toString() {
        return "GuideBean{" +
                "duration=" + duration +
                ", jumpId='" + jumpId + '\'' +
                ", jumpLink='" + jumpLink + '\'' +
                ", jumpType=" + jumpType +
                ", litPic='" + litPic + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
