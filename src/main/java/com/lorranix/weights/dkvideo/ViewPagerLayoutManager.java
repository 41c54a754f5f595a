/*
 * Turns a linear list into a pager. A PagerSnapHelper settles every fling on one item. The manager
 * reports to its ViewPagerListener when scrolling stops on a page, when a child attaches while it
 * is the only one, and when any child detaches. The scroll methods record the latest delta, so a
 * detach can tell which way the list was moving.
 */
package com.lorranix.weights.dkvideo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import core.app.module.listener.ViewPagerListener;

/**
 * A list that pages one full-screen item at a time and reports the pages to a ViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ViewPagerListener listener;
    /**
     * Latest scroll step; positive moves toward later items. Only its sign is read.
     */
    private int lastScroll;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(ViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removed before adding, so repeated attaches do not register this listener twice.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScroll = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScroll = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View page = snapHelper.findSnapView(this);
            if (page != null) {
                int position = getPosition(page);
                // The flag is true only when the settled page is the last item.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // The first page laid out into an empty list.
        if (listener != null && getChildCount() == 1) {
            listener.onPageLoad();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (listener != null) {
            // lastScroll >= 0 reports the detached view as left behind by forward motion; a zero
            // delta also counts as forward.
            listener.onPageRelease(lastScroll >= 0, getPosition(view));
        }
    }
}
