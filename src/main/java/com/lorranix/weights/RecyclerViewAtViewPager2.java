/*
 * Keeps a paging parent from taking drags that the list can still scroll. On touch down it blocks
 * parent interception; on each move it decides again by the drag's dominant axis; on release or
 * cancel it lifts the block.
 */
package com.lorranix.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/***
 * 放在横向翻页容器里的列表：沿列表能滚动的方向拖动时不让父容器拦截触摸事件
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {
    public float startX;
    public float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Blocked from the start, so the parent cannot claim the gesture before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                // The parent may take the gesture only when the list cannot scroll in the drag's
                // main direction.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // A leftward drag (dx < 0) reveals content to the right, so direction 1 is
                    // checked. For dx -30, dy 10 at the list's right end this passes false, and
                    // the parent may page.
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(dx < 0 ? 1 : -1));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy < 0 ? 1 : -1));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
