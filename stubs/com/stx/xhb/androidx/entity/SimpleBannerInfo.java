// Stand-in for XBanner (com.stx.xhb.androidx), written for this project from its callers.
package com.stx.xhb.androidx.entity;

/** Banner item base class; without an override there is no caption. */
public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
