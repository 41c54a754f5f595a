/*
 * Describes one promotional image or prompt as a mutable, serializable set of public fields. Each
 * field has an accessor pair that only reads or writes it. toString builds a one-line debug string
 * from thirteen of the nineteen fields. Flags such as isShow, needRealName and appletsSign are
 * ints, 0 when unset, and no code here interprets them.
 */
package com.lorranix.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Any field
 * change alters it, and earlier serialized instances then fail to deserialize.
 */
public class PromptBean implements Serializable {
    public String imageUrl;//图片
    public String link;// 点击链接
    public int isShow;// 是否显示
    public String id;
    public int source;
    public String code;
    public int contentType;//内容/推广类型
    public String contentTypeId;//内容/推广类型Id
    /**
     * needRealName and appletsSign are int flags that are only stored and returned; no method here
     * acts on them.
     */
    public int needRealName;//是否需要实名认证
    public int appletsSign;//是否是小程序推广
    public String userName;//微信小程序原始ID
    public String path;//微信小程序路径
    public String skuId;// 商城商品Id
    public int location;// 图片位置
    /**
     * width and height are plain ints, 0 when unset; nothing here checks them or derives a ratio.
     */
    public int width;// 宽度
    public int height;// 高度
    /**
     * promotionType and promotionId are stored apart from contentType and contentTypeId; neither
     * pair is derived from the other.
     */
    public int promotionType;//推广类型
    public String promotionId;//推广ID
    public String typeId;

    public int getAppletsSign() {
        return appletsSign;
    }

    public String getCode() {
        return code;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getLink() {
        return link;
    }

    public int getLocation() {
        return location;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getPath() {
        return path;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getSource() {
        return source;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserName() {
        return userName;
    }

    public int getWidth() {
        return width;
    }

    public void setAppletsSign(int appletsSign) {
        this.appletsSign = appletsSign;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setNeedRealName(int needRealName) {
        this.needRealName = needRealName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The fields are listed in a fixed order. skuId, location, width, height, promotionType and
     * promotionId are left out, so debug output never shows them.
     */
    @Override
    public String toString() {
        // Some string fields, such as imageUrl and link, are wrapped in single quotes, while
        // typeId, id and contentTypeId are appended bare. A null prints as the text null either
        // way, for example link='null' but id=null.
        return "PromptBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", isShow=" + isShow +
                ", link='" + link + '\'' +
                ", typeId=" + typeId +
                ", id=" + id +
                ", source=" + source +
                ", code='" + code + '\'' +
                ", contentType=" + contentType +
                ", contentTypeId=" + contentTypeId +
                ", needRealName=" + needRealName +
                ", appletsSign=" + appletsSign +
                ", userName='" + userName + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
