// Stand-in for SwipeBackHelper (com.jude.swipbackhelper), written for this project from its callers.
package com.jude.swipbackhelper;

/** Swipe-back settings of one Activity; setters chain. */
public class SwipeBackPage {
    /**
     * These values are only stored. With no swipe gesture in this stub, scrim color, sensitivity,
     * close percent and relate change nothing, unlike the library.
     */
    private boolean swipeBackEnable = true;
    private boolean swipeRelateEnable;
    private boolean disallowInterceptTouchEvent;
    private float swipeSensitivity = 0.5f;
    private float closePercent = 0.4f;
    private int scrimColor;

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        swipeSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        swipeRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        disallowInterceptTouchEvent = disallow;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        closePercent = percent;
        return this;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }

    public boolean isDisallowInterceptTouchEvent() {
        return disallowInterceptTouchEvent;
    }
}
