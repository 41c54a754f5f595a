// Stand-in for XBanner (com.stx.xhb.androidx), written for this project from its callers.
package com.stx.xhb.androidx.entity;

/** One banner item: its image (URL, resource id, ...) and caption. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
