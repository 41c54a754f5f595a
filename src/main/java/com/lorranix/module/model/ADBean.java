/*
 * Holds one content record as plain data: string ids, text and paths, integer flags and a list of
 * picture strings, with a public field, a getter and a setter for each. Nothing is checked or
 * derived, so unset strings and the list stay null and the integers stay 0 until a caller or
 * deserializer fills them.
 */
package com.lorranix.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and changing the
 * fields changes that value and stops older serialized copies from being read.
 */
public class ADBean implements Serializable {

    public String content;
    public String contentTypeId;
    /**
     * needRealName, appletsSign and contentType are plain ints, and no allowed range is enforced
     * here.
     */
    public int needRealName;
    public String id;
    public String path;
    public String serviceId;
    /**
     * Kept as a string; no date parsing happens in this class.
     */
    public String currentDate;
    public String link;
    public int appletsSign;
    public int contentType;
    /**
     * getLitpic and setLitpic pass the list reference itself, so changes made to the list through
     * either one show up in this object.
     */
    public List<String> litpic;
    public String ownerId;
    public String title;
    public String userId;
    public String userIdCode;
    public String userName;

    public int getAppletsSign() {
        return appletsSign;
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

    public String getCurrentDate() {
        return currentDate;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public List<String> getLitpic() {
        return litpic;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPath() {
        return path;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdCode() {
        return userIdCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppletsSign(int appletsSign) {
        this.appletsSign = appletsSign;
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

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLitpic(List<String> litpic) {
        this.litpic = litpic;
    }

    public void setNeedRealName(int needRealName) {
        this.needRealName = needRealName;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdCode(String userIdCode) {
        this.userIdCode = userIdCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
