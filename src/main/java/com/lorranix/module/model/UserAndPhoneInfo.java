/*
 * Holds the user's token, the push token, agreement consent and details of the app version,
 * network and device, as a Serializable bean with plain getters and setters.
 */
package com.lorranix.module.model;

import java.io.Serializable;

public class UserAndPhoneInfo implements Serializable {
    /**
     * Fixed at 1 so serialized forms stay readable after recompiling, as long as field changes
     * remain compatible under Java serialization rules.
     */
    public static final long serialVersionUID = 1L;
    public String token;//用户令牌
    public String deviceToken;//推送token
    //是否同意协议
    public boolean consentAgreement;
    //版本信息
    public String currentVersion;
    //网络类型  0:2G  1:3G  2:4G  3:5G  4:无网络  5:WiFi
    public int networkType=-1;
    //手机品牌 apple oppo vivo 华为 小米 三星
    public String  deviceBrand;
    //手机型号 例如：iPhone7
    public String systemModel;
    //系统版本 例如：9.3.3
    public String systemVersion;
    //系统语言 例如：en（美国的英文）
    public String systemLanguage;
    //手机类型 apple android
    public String phoneType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Stays false until set, so a fresh instance reads as not having consented.
     */
    public boolean isConsentAgreement() {
        return consentAgreement;
    }

    public void setConsentAgreement(boolean consentAgreement) {
        this.consentAgreement = consentAgreement;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Returns -1 until set. That value lies outside the 0 to 5 codes listed on the field, so
     * callers can tell an unknown network from 2G, which is 0.
     */
    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getSystemModel() {
        return systemModel;
    }

    public void setSystemModel(String systemModel) {
        this.systemModel = systemModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
