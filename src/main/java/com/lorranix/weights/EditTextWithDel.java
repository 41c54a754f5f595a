/*
 * Re-evaluates the end slot after every text change and every focus change. Only that slot is
 * swapped, so the start, top and bottom drawables stay as they were. The icon object is held in a
 * field, so it survives being removed from the view and can be put back.
 */
package com.lorranix.weights;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its end, shown while it has focus and text. A tap on the icon
 * empties the field. The icon is the layout's drawableRight, or the platform's clear icon.
 */
public class EditTextWithDel extends EditText {
    private Drawable clearIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable. It is read before updateClearIcon gets a chance to
        // clear that slot.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here once.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Applies the starting state, since the watcher fires only on later text changes.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge to the view's right edge. For width 400,
        // right padding 16 and a 48 px icon, that is x ≥ 336. The icon must currently be shown, so
        // a hidden icon cannot be tapped.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
