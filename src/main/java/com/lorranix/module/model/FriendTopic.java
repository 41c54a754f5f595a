/*
 * Holds one topic's display data: text fields for titles, body, summary, icon, logo and share
 * link, plus integer counters and flags. Each is exposed through a getter and setter that store
 * and return the value unchanged.
 */
package com.lorranix.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields changes it and breaks reading older serialized copies.
 */
public class FriendTopic implements Serializable {

    public String channelId;
    public String summaryTitle;
    public String title;
    public String icon;
    public String bodyTitle;
    public String body;
    public String summaryContent;
    public String id;
    public String shareUrl;
    public String from;
    public String logo;
    /**
     * hotSign is a plain int with no range check.
     */
    public int hotSign;
    /**
     * count and read start at 0 and are never incremented here; only setCount, setRead or the
     * public fields change them.
     */
    public int count;
    public int read;
    /**
     * isSelect is an int, not a boolean, so its accessor is getIsSelect and any int value can be
     * stored.
     */
    public int isSelect;

    public String getBody() {
        return body;
    }

    public String getBodyTitle() {
        return bodyTitle;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getCount() {
        return count;
    }

    public String getFrom() {
        return from;
    }

    public int getHotSign() {
        return hotSign;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getLogo() {
        return logo;
    }

    public int getRead() {
        return read;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSummaryContent() {
        return summaryContent;
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyTitle(String bodyTitle) {
        this.bodyTitle = bodyTitle;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHotSign(int hotSign) {
        this.hotSign = hotSign;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSummaryContent(String summaryContent) {
        this.summaryContent = summaryContent;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
