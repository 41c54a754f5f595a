/*
 * Carries one notification or comment message as a mutable, serializable bag of public fields,
 * with one plain getter and setter per field and no logic beyond the assignment. Several fields
 * overlap in meaning without being linked. createTime, createdTime and createDatetime are stored
 * and read independently, as are hasRead and isRead. A caller that needs them to agree must set
 * each one itself.
 */
package com.lorranix.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes it, and earlier serialized instances then fail to
 * deserialize.
 */
public class NotifyBean implements Serializable {
    /**
     * There are two type codes, 1 and 2, and 0, the default of an unset int, matches neither.
     * Nothing in this class compares type or any other field to these constants.
     */
    public static final int KEY_TYPE_NOTIFY_NEWS = 1;
    public static final int KEY_TYPE_NOTIFY_FRIEND = 2;

    public String id;
    /**
     * pid is stored independently of id and commentId; this class does not check that it refers to
     * any other record.
     */
    public String pid;//主评论ID（用于二级评论）
    public String updatedTime;//最后更新时间
    public String newsId;//新闻ID
    public String content;//评论内容
    public String title;//标题
    public String commentId;//评论ID
    /**
     * createDatetime, createTime, createdTime and updatedTime are four independent strings kept
     * without parsing; a value set in one never appears in the others.
     */
    public String createDatetime;//评论创建时间
    public String userId;//评论人id
    public String userFace;//评论人头像
    public String userName;//评论人名称
    public String rid;//被评论人ID
    public String face;//被评论人头像
    public String senderName;//被评论人名称
    /**
     * type and contentType are separate int codes, and each is 0 when unset.
     */
    public int type;//消息类型
    public String senderId;//留言者id
    public int status;//消息状态
    public String levelTitle;//用户等级名称
    public String levelIcon;//用户品阶图标
    public String createTime;//创建时间
    /**
     * hasRead and isRead are separate int flags; setting one leaves the other at its previous
     * value, which is 0 if it was never set.
     */
    public int hasRead;//是否已读
    public int isRead;//是否已读
    public String orderId;//订单ID
    public int contentType;//通知类型
    public String contentTypeId;//通知类型id
    public String createdTime;//创建时间
    public int articleSign;// 文档标识

    public int getArticleSign() {
        return articleSign;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getFace() {
        return face;
    }

    public int getHasRead() {
        return hasRead;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPid() {
        return pid;
    }

    public String getRid() {
        return rid;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setArticleSign(int articleSign) {
        this.articleSign = articleSign;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Only changes hasRead; isRead keeps whatever value it had.
     */
    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only changes isRead; hasRead must be set separately wherever both are read.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
