// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Drawn over the titles of a CommonNavigator, following the pager. */
public interface IPagerIndicator {
    /** Bounds of each title, in the indicator's coordinates, after each layout. */
    void onPositionDataProvide(List<Rect> positions);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
