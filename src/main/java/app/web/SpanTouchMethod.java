/*
 * A movement method that gives PressableClickSpan press feedback. On touch down it finds the span
 * under the finger, marks it pressed and selects its text. On release it clicks that span and
 * clears the state. Cancel and any other action clear the state without clicking, and move events
 * change nothing, so lifting anywhere after pressing a span still clicks it. Every event is then
 * passed to Touch.onTouchEvent for scrolling, and active records whether the last down landed on a
 * span.
 */
package app.web;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanTouchMethod extends LinkMovementMethod {

    public PressableClickSpan pressedSpan;
    public boolean active;

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = findClickableSpan(widget, text, event);
            if (pressedSpan != null) {
                setActive(true);
                pressedSpan.setPressed(true);
                Selection.setSelection(text,
                        text.getSpanStart(pressedSpan),
                        text.getSpanEnd(pressedSpan));
            } else {
                setActive(false);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // 移动时保持按下状态
        } else if (action == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                pressedSpan.onClick(widget);
                pressedSpan.setPressed(false);
                pressedSpan = null;
            }
            Selection.removeSelection(text);
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
            }
            Selection.removeSelection(text);
        }
        return Touch.onTouchEvent(widget, text, event);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private PressableClickSpan findClickableSpan(TextView widget, Spannable text, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates into layout coordinates by subtracting the padding and adding
        // the scroll, since the Layout starts inside the padding and does not move when the view
        // scrolls. Example: touch x 120, left padding 20 and scrollX 0 give layout x 100.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // getOffsetForHorizontal returns the nearest offset, so a touch past the end of a line can
        // still hit a span there; when spans overlap, only the first one returned is used.
        PressableClickSpan[] spans = text.getSpans(off, off, PressableClickSpan.class);

        if (spans.length > 0) {
            return spans[0];
        }

        return null;
    }

}
