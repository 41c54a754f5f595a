/*
 * Carries one saved item as plain data together with its selection state. It has strings for ids,
 * text and time, integer flags, a boolean isSelect and a counter selectNum, each with a getter and
 * setter. No accessor validates or converts anything.
 */
package com.lorranix.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever the field set changes, and
 * older serialized copies then no longer match.
 */
public class CollectionBean implements Serializable {

    public String nickName;
    public String body;
    public String id;
    public int articleSign;
    public String contentTypeId;
    /**
     * Read through isSelect() and written through setSelect. setSelect can assign the field by its
     * bare name because its parameter is called select.
     */
    public boolean isSelect;
    public String rid;
    public String link;
    public int needRealName;
    public String path;
    public int appletsSign;
    public int contentType;
    /**
     * pubTime is a plain string and is not parsed here.
     */
    public String pubTime;
    public String title;
    public String userName;
    /**
     * The other numeric fields start at 0, but selectNum starts at 1, so a new bean reports 1
     * until setSelectNum changes it.
     */
    public int selectNum = 1;

    public int getAppletsSign() {
        return appletsSign;
    }

    public int getArticleSign() {
        return articleSign;
    }

    public String getBody() {
        return body;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTypeId() {
        return contentTypeId;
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

    public String getNickName() {
        return nickName;
    }

    public String getPath() {
        return path;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getRid() {
        return rid;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAppletsSign(int appletsSign) {
        this.appletsSign = appletsSign;
    }

    public void setArticleSign(int articleSign) {
        this.articleSign = articleSign;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Any int is accepted here, including 0 or negative values.
     */
    public void setSelectNum(int selectNum) {this.selectNum = selectNum; }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
