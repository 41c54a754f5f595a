/*
 * A plain serializable record of one user entry: id, face, nickName and an integer focusSign, each
 * with a getter and setter.
 */
package com.lorranix.module.model;

import java.io.Serializable;

public class HomeFriendBean implements Serializable {

    /**
     * A fixed serialVersionUID, so adding or removing fields does not by itself make older
     * serialized copies unreadable.
     */
    public static final long serialVersionUID = 1L;
    public String id;
    public String face;
    public String nickName;
    /*是否关注*/
    public int focusSign;

    public String getFace() {
        return face;
    }

    public int getFocusSign() {
        return focusSign;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFocusSign(int focusSign) {
        this.focusSign = focusSign;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
