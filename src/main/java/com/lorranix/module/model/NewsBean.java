/*
 * Holds one news or article record as a mutable, serializable value object. Every field is public,
 * and each accessor below only reads or writes its one field, with no validation, conversion or
 * cross-field logic. Text, links and times are kept as raw strings and counts as ints, so unset
 * fields stay null or 0. Reading a field directly or through its accessor gives the same result,
 * and no call order is required.
 */
package com.lorranix.module.model;

import java.io.Serializable;
import java.util.List;

public class NewsBean implements Serializable {

    /**
     * Fixed at 1, so serialized instances keep a stable version id. Changing it makes earlier
     * serialized forms fail to deserialize with an InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    /**
     * The four type codes run from 1 to 4, which leaves 0, the default of an unset int, outside
     * them. Nothing in this class reads these constants or checks any field against them.
     */
    public static final int KEY_ARC_TYPE_ZERO = 1;
    public static final int KEY_ARC_TYPE_ONE = 2;
    public static final int KEY_ARC_TYPE_THREE = 3;
    public static final int KEY_ARC_TYPE_BIG = 4;

    /**
     * id, articleId and entityId are three independent strings; no code here keeps them equal or
     * derives one from another.
     */
    public String id;//新闻ID
    public String articleId;// 文章ID
    public String shareUrl;// 分享链接
    public String body; // body属性
    public String title;// 内容标题
    public String content;// 内容文章
    public String pubTime;// 发布时间
    public String channelId;// 分类ID
    public String channelTitle;// 分类名称
    public String banner;// 大图
    public String listPic;// 列表缩略图
    public List<String> listPics;
    public String source;// 来源
    /**
     * The counters are plain ints that start at 0. Their setters accept any value, including
     * negatives, and nothing updates them when a flag changes.
     */
    public int click;// 点击次数
    public String jumpLink;// 跳转链接
    public int zanCount;// 赞的个数
    public int shareCount;// 分享的个数
    public int commentCount;// 评论的个数
    public int jumpType;// 跳转类型
    public String jumpId;// 跳转ID
    public int isTop;// 是否置顶
    /**
     * zanSign and zanCount are set separately, so toggling the flag leaves the count unchanged; a
     * caller changing one must update the other itself.
     */
    public boolean zanSign;// 是否已赞
    public String videoPoster;// 视屏精略图
    public String videoUrl;// 视屏地址
    /**
     * Nothing ties listType to the values in its note; any int is stored as given.
     */
    public int listType;// 列表类型 (1\2\3\4)
    public String createTime;// 创建时间
    public String userFace; //用户头像
    public String entityWriter; //作者
    public String userNickName; //做者昵称
    public String entityId; //文章ID
    public String userId; //用户ID
    /**
     * The getter shares the field's name, isSelect(), and the setter is setSelect(boolean), so
     * JavaBeans introspection sees a property named select.
     */
    public boolean isSelect;

    public String getArticleId() {
        return articleId;
    }

    public String getBanner() {
        return banner;
    }

    public String getBody() {
        return body;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public int getClick() {
        return click;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityWriter() {
        return entityWriter;
    }

    public String getId() {
        return id;
    }

    /**
     * isTop is an int flag rather than a boolean; it is returned as stored, with no mapping to
     * true or false.
     */
    public int getIsTop() {
        return isTop;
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

    public String getListPic() {
        return listPic;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through the result alter this
     * bean's list; it is null unless set.
     */
    public List<String> getListPics() {
        return listPics;
    }

    public int getListType() {
        return listType;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getZanCount() {
        return zanCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isZanSign() {
        return zanSign;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityWriter(String entityWriter) {
        this.entityWriter = entityWriter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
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

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here; null is accepted.
     */
    public void setListPics(List<String> listPics) {
        this.listPics = listPics;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    /**
     * Only sets the flag; zanCount needs its own call to setZanCount.
     */
    public void setZanSign(boolean zanSign) {
        this.zanSign = zanSign;
    }
}
