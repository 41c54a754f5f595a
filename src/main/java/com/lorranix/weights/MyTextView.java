/*
 * Wraps one TextView centred in a frame, preset to white 36sp text showing 0. The frame adds
 * nothing else, so the number is changed through getTextView.
 */
package com.lorranix.weights;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A large centred number (the points total); callers write it through getTextView().
 */
public class MyTextView extends FrameLayout {
    private final TextView textView;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor chains here, so the inner view always exists.
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        textView.setText("0");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTextView() {
        return textView;
    }
}
