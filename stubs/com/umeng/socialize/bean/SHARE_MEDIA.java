// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project from its callers.
package com.umeng.socialize.bean;

/** Share targets the app offers. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
