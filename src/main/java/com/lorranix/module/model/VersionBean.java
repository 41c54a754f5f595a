/*
 * Serializable data holder for an app version check: two package download URLs, one for 32-bit and
 * one for 64-bit devices, the version string, the change notes, and an update-type code that is
 * compared against the three constants below.
 */
package com.lorranix.module.model;

import java.io.Serializable;

/**
 * 版本信息
 */

public class VersionBean implements Serializable {
    public final static int NO_UPDATE = 0;/*当前无更新*/
    public final static int ORDINARY_UPDATE = 1;/*普通更新*/
    public final static int MANDATORY_UPDATE = 2;/*强制更新*/

    public String apkUrl32;//安装包的下载地址(支持32位)

    public String apkUrl64;//安装包的下载地址(支持64位)

    public String version;//版本号

    public String updateBody;//升级修改内容

    /**
     * Expected to hold NO_UPDATE, ORDINARY_UPDATE or MANDATORY_UPDATE. setCurrentUpdateType stores
     * any int without checking it, and a new instance starts at 0, which equals NO_UPDATE.
     */
    public int currentUpdateType;  /*是否需要更新 0不需要更新  1 普通更新  2 强制更新*/

    public String getApkUrl32() {
        return apkUrl32;
    }

    public String getApkUrl64() {
        return apkUrl64;
    }

    public int getCurrentUpdateType() {
        return currentUpdateType;
    }

    public String getUpdateBody() {
        return updateBody;
    }

    public String getVersion() {
        return version;
    }

    public void setApkUrl32(String apkUrl32) {
        this.apkUrl32 = apkUrl32;
    }

    public void setApkUrl64(String apkUrl64) {
        this.apkUrl64 = apkUrl64;
    }

    public void setCurrentUpdateType(int currentUpdateType) {
        this.currentUpdateType = currentUpdateType;
    }

    public void setUpdateBody(String updateBody) {
        this.updateBody = updateBody;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
