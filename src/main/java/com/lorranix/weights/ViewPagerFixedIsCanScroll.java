/*
 * A ViewPager whose swiping can be switched off at run time through the canScroll flag. When the
 * flag is false, both touch entry points return false, so the pager neither intercepts nor
 * consumes gestures and its page stays put. An IllegalArgumentException thrown by the base
 * ViewPager touch handling is logged and swallowed instead of crashing.
 */
package com.lorranix.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/***
 * 可以通过 canScroll 来控制手动滑动，并捕获触摸事件中的 IllegalArgumentException
 */
public class ViewPagerFixedIsCanScroll extends ViewPager {
    /**
     * Read on every touch event, so a change takes effect from the next event, even in the middle
     * of a gesture.
     */
    public boolean canScroll = true;

    public ViewPagerFixedIsCanScroll(Context context) {
        super(context);
    }

    public ViewPagerFixedIsCanScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false here lets child views keep the gesture instead of the pager stealing
            // it for a swipe.
            if (canScroll) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            Log.e("ImageOriginPager-error", "IllegalArgumentException 错误被活捉了！");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (canScroll) {
                return super.onTouchEvent(ev);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            Log.e("ImageOriginPager-error", "IllegalArgumentException 错误被活捉了！");
            e.printStackTrace();
        }
        return false;
    }

    // 设置是否允许手动滚动
    public void setScanScroll(boolean isCanScroll) {
        canScroll = isCanScroll;
    }
}
