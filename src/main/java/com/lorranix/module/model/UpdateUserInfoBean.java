package com.lorranix.module.model;

import java.io.Serializable;

/**
 * Decrypted reply of a profile update. type 1 means the change was applied.
 */
public class UpdateUserInfoBean implements Serializable {
    public int type;
    public String face;
    public String nickName;
    public String message;

    public int getType() {
        return type;
    }

    public String getFace() {
        return face;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMessage() {
        return message;
    }
}
