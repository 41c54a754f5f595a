/*
 * Carries one topic page as received: its title, banner and list images, a share link, and the
 * channels shown under it. Each channel holds its own article list in a TopicDetailListBean.
 */
package com.lorranix.module.model;

import java.io.Serializable;
import java.util.List;

public class TopicDetailBean implements Serializable {
    public String title;
    public String banner;
    public String listPic;
    public String shareUrl;
    /**
     * Stays null unless set, so readers need a null check before iterating.
     */
    public List<TopicDetailListBean> channelList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<TopicDetailListBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<TopicDetailListBean> channelList) {
        this.channelList = channelList;
    }
}
