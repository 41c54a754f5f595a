package com.lorranix.module.model;

import java.io.Serializable;

/**
 * One private message. type 2 is shown on the left side; messageType: 1 image, 2 text, 3 audio.
 */
public class PrivateMessage implements Serializable {
    public int type;
    public int messageType;
    public String messageContent;
    public String sendTime;
    public String senderId;
    public String senderName;
    public String senderFace;

    public int getType() {
        return type;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderFace() {
        return senderFace;
    }
}
