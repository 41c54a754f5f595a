/*
 * Holds one search result row, which may be an article, a service or a user, as a mutable,
 * serializable set of public fields with one plain getter and setter each. The searchType field
 * picks the kind, and the KEY_TYPE_* constants at the end of the class name its codes 0, 1 and 2.
 * The class stores every field for every kind and enforces nothing. No accessor validates or
 * converts.
 */
package com.lorranix.module.model;

import java.io.Serializable;
import java.util.List;

public class SearchNewsBean implements Serializable {
    /**
     * Fixed at 1, so the serialized version id stays the same when fields are added or removed.
     */
    public static final long serialVersionUID = 1L;

    public String id;
    /**
     * arctype is an int code, 0 when unset; nothing in this class maps it to a constant.
     */
    public int arctype;   //图片类型
    public String face;   //头像
    public String nickName;   //昵称
    public int totalArticleNum;   //文章数量
    public int fansNum;   //粉丝数量
    public String userName;   //微信小程序原始ID
    public String path;   //微信小程序路径
    /**
     * isService is independent of searchType. A row can carry searchType 1 with isService 0,
     * because no code links the two.
     */
    public int isService;   //是否为服务
    public String serviceId;   //服务id
    public String icon;   //图标
    public String surl;   //地址
    public String video;   //视频
    public String videoPoster;   //视频封面
    public String pubTime;   //发布时间
    public String link;   //点开url
    public String title;   //文章标题
    public int appletsSign; //是否小程序
    public int click;   //点击量
    /**
     * litpic is a list reference, null unless set.
     */
    public List<String> litpic;   //缩略图
    public int contentType;   //内容类型
    public String contentTypeId;   //contentType关联id
    public int needRealName;   //是否需要实名认证
    public int articleSign;//文档标识
    /**
     * It defaults to 0, which equals KEY_TYPE_IS_NES, so a row whose searchType was never set
     * reads as the code-0 kind.
     */
    public int searchType; //搜索结果类型，0为资讯，1为服务，2为用户
    public int sex; //用户性别
    public int bodyType; //正文类型

    public int getAppletsSign() {
        return appletsSign;
    }

    public int getArctype() {
        return arctype;
    }

    public int getArticleSign() {
        return articleSign;
    }

    public int getBodyType() {
        return bodyType;
    }

    public int getClick() {
        return click;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public String getFace() {
        return face;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsService() {
        return isService;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that modify it change this
     * bean's data.
     */
    public List<String> getLitpic() {
        return litpic;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPath() {
        return path;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getSex() {
        return sex;
    }

    public String getSurl() {
        return surl;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalArticleNum() {
        return totalArticleNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setAppletsSign(int appletsSign) {
        this.appletsSign = appletsSign;
    }

    public void setArctype(int arctype) {
        this.arctype = arctype;
    }

    public void setArticleSign(int articleSign) {
        this.articleSign = articleSign;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsService(int isService) {
        this.isService = isService;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getLitpic.
     */
    public void setLitpic(List<String> litpic) {
        this.litpic = litpic;
    }

    public void setNeedRealName(int needRealName) {
        this.needRealName = needRealName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    /**
     * Stores any int; values outside 0 to 2 match none of the KEY_TYPE_* constants.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalArticleNum(int totalArticleNum) {
        this.totalArticleNum = totalArticleNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    /**
     * These are the codes for searchType, and the values 0, 1 and 2 follow the field's note. The
     * setter still accepts any other int without complaint.
     */
    public static final int KEY_TYPE_IS_NES = 0;
    public static final int KEY_TYPE_IS_SERVICE = 1;
    public static final int KEY_TYPE_IS_USER = 2;
}
