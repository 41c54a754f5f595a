package com.lorranix.module.model;

import java.io.Serializable;

/**
 * JSON that web pages pass to the browser bridge: title bar flags, share data or a scan input.
 */
public class JsonStrBean implements Serializable {
    public int hideTitleBar;
    public int hideTitleBarIcon;
    public String title;
    public String desc;
    public String imgUrl;
    public String link;
    public String kxcInputValue;

    public int getHideTitleBar() {
        return hideTitleBar;
    }

    public int getHideTitleBarIcon() {
        return hideTitleBarIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getKxcInputValue() {
        return kxcInputValue;
    }
}
