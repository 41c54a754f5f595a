/*
 * Describes one content entry that can also be handed to an XBanner. It subclasses
 * SimpleBannerInfo and answers the banner's image and title queries from icon and title. The
 * remaining fields are plain data with getters and setters, and the three sign fields start at -1
 * instead of 0.
 */
package com.lorranix.module.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class FriendModuleContentList extends SimpleBannerInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form matching when fields are added or
     * removed, instead of the value Java would compute from the class shape.
     */
    public static final long serialVersionUID = 1L;
    public String title;
    public String url;
    public String icon;
    public String channelId;
    public String id;
    /**
     * pushType, contentType and appletsSign stay 0 unless a setter or the public field assigns
     * them.
     */
    public int pushType;
    public String userName;
    public String avatar;
    public String link;
    public String serviceId;
    public int contentType;
    public int appletsSign;
    // 精华标识
    public int essencesSign = -1;
    // 热门标识
    public int hotTopicSign = -1;
    // 推荐标识
    public int recommendSign = -1;
    // 是否需要实名认证
    public int needRealName;
    public String path;

    public int getAppletsSign() {
        return appletsSign;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Returns -1 until a value is set, which keeps an unset sign apart from an explicitly stored
     * 0; the hot-topic and recommend signs behave the same way.
     */
    public int getEssencesSign() {
        return essencesSign;
    }

    public int getHotTopicSign() {
        return hotTopicSign;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getPath() {
        return path;
    }

    public int getPushType() {
        return pushType;
    }

    public int getRecommendSign() {
        return recommendSign;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppletsSign(int appletsSign) {
        this.appletsSign = appletsSign;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setEssencesSign(int essencesSign) {
        this.essencesSign = essencesSign;
    }

    public void setHotTopicSign(int hotTopicSign) {
        this.hotTopicSign = hotTopicSign;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNeedRealName(int needRealName) {
        this.needRealName = needRealName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRecommendSign(int recommendSign) {
        this.recommendSign = recommendSign;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The banner asks for its image source as an Object and gets the icon string here, which is
     * null if icon was never set.
     */
    @Override
    public Object getXBannerUrl() {
        return this.getIcon();
    }

    /**
     * The banner title is just title, so setTitle also changes what the banner shows.
     */
    @Override
    public String getXBannerTitle() {
        return this.getTitle();
    }
}
