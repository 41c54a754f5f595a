/*
 * Holds a user's profile and account state: token, ids, names, contact numbers, identity numbers,
 * auth level, account status and notification switch. Fields are public and are also exposed
 * through getters and setters, and toString renders the whole object as JSON.
 */
package com.lorranix.module.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 用户基本信息
 */

public class UserBasicInfo implements Serializable {
    public String token;
    public String userId;//用户id
    public String nickName;
    public String avatar;//头像
    //真实姓名
    public String realName;
    /**
     * phone and realPhone are separate fields, as are idCard and realIdCard; nothing here links
     * one to the other or derives one from the other.
     */
    public String phone;
    public String realPhone;
    public int sex;
    public String personalSignature;//个人签名
    public String idCard;//身份证明
    public String realIdCard;//真实身份证
    //认证标志	0-未注册（有通行证）不能支付  1-已经注册（无证书不能支付）2-已有证书可支付
    public int authSign=-1;
    public int status;//-1账号已注销  1-账号未注销
    public int messageSwit;//消息开关 0开 1关
    public String deviceToken;//发送推送时使用

    /**
     * These match the status codes: 1 for an open account and -1 for a closed one. A fresh object
     * has status 0, which equals neither.
     */
    public static final int KEY_TYPE_CLOSE_ACCOUNT_O = 1;
    public static final int KEY_TYPE_CLOSE_ACCOUNT_C = -1;

    public String getRealPhone() {
        return realPhone;
    }

    public void setRealPhone(String realPhone) {
        this.realPhone = realPhone;
    }


    public String getRealIdCard() {
        return realIdCard;
    }

    public void setRealIdCard(String realIdCard) {
        this.realIdCard = realIdCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns -1 until set. That lies outside the 0 to 2 levels in the field's comment, so an
     * unset level differs from level 0.
     */
    public int getAuthSign() {
        return authSign;
    }

    public void setAuthSign(int authSign) {
        this.authSign = authSign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A fresh object has 0, which the field's comment lists as on.
     */
    public int getMessageSwit() {
        return messageSwit;
    }

    public void setMessageSwit(int messageSwit) {
        this.messageSwit = messageSwit;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    @Override
    public String toString() {
        // Serializes through a new Gson on each call, so the text contains every non-null,
        // non-transient field, including the token, phone numbers and identity numbers; Gson omits
        // null fields by default.
        return new Gson().toJson(this);
    }
}
