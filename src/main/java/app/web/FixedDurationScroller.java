/*
 * A Scroller that ignores any duration it is asked for. Each scroll runs either over
 * scrollDuration milliseconds or, when instant is set, in zero time. Both startScroll overloads
 * pass that chosen time to the five-argument parent call, so changes to either field apply from
 * the next scroll started.
 */
package app.web;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {

    public int scrollDuration = 800;//默认滚动时间800毫秒
    public boolean instant;//即时（将时间设为0实现立即滚动）

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, instant ? 0 : scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded; a call asking for 250 ms still runs 800 ms by
        // default, or 0 ms when instant is true.
        super.startScroll(startX, startY, dx, dy, instant ? 0 : scrollDuration);
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public boolean isInstant() {
        return instant;
    }

    public void setInstant(boolean instant) {
        this.instant = instant;
    }
}
