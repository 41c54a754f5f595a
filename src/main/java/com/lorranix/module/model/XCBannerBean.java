/*
 * Serializable banner slide that extends the banner library's SimpleBannerInfo. One object both
 * carries the slide's own data (id, title, image, jump target) and answers the library's title and
 * image queries. The two overrides map those queries onto title and litPic, while the jump fields
 * are only stored and read through getters.
 */
package com.lorranix.module.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * 轮播图bean
 */
public class XCBannerBean extends SimpleBannerInfo implements Serializable {


    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    public static final long serialVersionUID = 1L;
    public String id;    //轮播组件id
    public String title;   //轮播组件显示标题
    public String litPic;   //轮播组件显示图片
    public int jumpType;   //轮播组件跳转类型
    public String jumpId;   //轮播组件要跳转的Id
    public String jumpLink;   //轮播组件要跳转的Url

    @Override
    public String getXBannerTitle() {
        return title;
    }

    @Override
    public Object getXBannerUrl() {
        // The image path in litPic is returned as the slide's image source. Because the return
        // type is Object, the String is passed on unchanged.
        return litPic;
    }

    public String getId() {
        return id;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getLitPic() {
        return litPic;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setLitPic(String litPic) {
        this.litPic = litPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
