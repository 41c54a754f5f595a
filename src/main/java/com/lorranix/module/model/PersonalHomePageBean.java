/*
 * Holds a user's profile summary as a mutable, serializable object made of public fields for name,
 * avatar, counters and int flags. Each field has a getter and setter that only read or assign it.
 * Because serialVersionUID is fixed at 1, the serialized version id stays the same across field
 * changes.
 */
package com.lorranix.module.model;

import java.io.Serializable;

public class PersonalHomePageBean implements Serializable {
    public static final long serialVersionUID = 1L;
    public String nickName;
    public String face;
    /**
     * sex, focusSign and officialSign are int codes stored as given. Each is 0 when unset, and no
     * value is checked.
     */
    public int sex;
    /**
     * The counts start at 0 and accept any int, negatives included; nothing here increments them.
     */
    public int totalArticleNum;
    public int totalPraiseNum;
    public int fansNum;
    public int focusSign;
    public String roomId;
    public String officialCertificationName;
    public int officialSign;


    public String getFace() {
        return face;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFocusSign() {
        return focusSign;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOfficialCertificationName() {
        return officialCertificationName;
    }

    public int getOfficialSign() {
        return officialSign;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSex() {
        return sex;
    }

    public int getTotalArticleNum() {
        return totalArticleNum;
    }

    public int getTotalPraiseNum() {
        return totalPraiseNum;
    }

    public void setFace(String face) {
        this.face = face;
    }


    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFocusSign(int focusSign) {
        this.focusSign = focusSign;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOfficialCertificationName(String officialCertificationName) {
        this.officialCertificationName = officialCertificationName;
    }

    public void setOfficialSign(int officialSign) {
        this.officialSign = officialSign;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTotalArticleNum(int totalArticleNum) {
        this.totalArticleNum = totalArticleNum;
    }

    public void setTotalPraiseNum(int totalPraiseNum) {
        this.totalPraiseNum = totalPraiseNum;
    }
}
