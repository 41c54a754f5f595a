/*
 * Moves the view by changing its translation, not its layout. A touch that stays within the system
 * touch slop falls through to normal view handling and can click. Positions recorded on
 * ACTION_DOWN anchor every move, and the dragging flag, once set, keeps later moves and the
 * release away from the superclass.
 */
package com.lorranix.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating image button the user can drag around; a touch that does not move is a click.
 */
public class DraggingButton extends ImageView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public DraggingButton(Context context) {
        this(context, null);
    }

    public DraggingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because translating the view also shifts its own
                // coordinate frame, which would make view-relative deltas chase the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A move of dx 6, dy 8 is 10 px, so it becomes a drag if the slop is 8. The
                // pressed look is then cleared so the button does not stay highlighted.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Swallowing a drag's release keeps the superclass from treating it as a click.
                if (dragging) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
