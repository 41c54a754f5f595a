/*
 * Rotates theme labels through two overlapping TextViews of up to two lines each, sliding them
 * vertically and looping over the list without end. setTipList fills both views and starts the
 * slides. After that, the end of each slideOutAnimation run calls advanceIfDue and then
 * switchTextViews, which loads the next label and restarts the animations. tipIndex is the cursor
 * shared by getNextTip and switchTextViews. Labels only set text; no click handling is attached.
 */
package com.lorranix.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorranix.R;
import com.lorranix.module.model.ThemeLabel;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * 滚动textview
 *
 */

public class LooperThemeTextView extends FrameLayout {

    /**
     * Each animation holds still for 2000 ms, then moves for 1000 ms, so one cycle takes about
     * 3000 ms.
     */
    public static final int START_OFFSET_MS = 2000;
    public static final int DURATION_MS = 1000;

    /**
     * Set on each accepted switch. It starts at 0, so the first end event is always accepted.
     */
    public long lastSwitchTime;

    public int tipIndex = 0;

    public float textSize;
    public int textColor;
    public TextView firstTextView;
    public TextView secondTextView;
    public List<ThemeLabel> labels;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;

    public LooperThemeTextView(Context context) {
        super(context);
        initAttributes(context, null);
        initAnimations();
    }

    public LooperThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initAnimations();
    }

    public LooperThemeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initAnimations();
    }


    /**
     * Updates the field, which createTextView reads, and applies the color to both TextViews.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        firstTextView.setTextColor(textColor);
        secondTextView.setTextColor(textColor);
    }

    /**
     * Resets the cursor even if the same list is passed again. For [A, B, C], firstTextView shows
     * A, secondTextView shows B, and tipIndex ends at 2.
     */
    public void setTipList(List<ThemeLabel> labels) {
        this.labels = labels;
        tipIndex = 0;
        showNextTip(firstTextView);
        switchTextViews();
    }

    private void initAnimations() {
        // Y deltas are measured in view heights. slideInAnimation goes from 0 to -1, moving up out
        // of place. slideOutAnimation goes from 1 to 0, moving up from below into place.
        slideInAnimation = createSlideAnimation(0f, -1f);
        slideOutAnimation = createSlideAnimation(1f, 0f);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onSwitchAnimationEnd(LooperThemeTextView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void onSwitchAnimationEnd(LooperThemeTextView tickerView) {
        tickerView.advanceIfDue();
    }

    private void advanceIfDue() {
        // If this end event comes too soon after the last switch, nothing is started here, so it
        // does not lead to another event.
        if (System.currentTimeMillis() - lastSwitchTime < 1000) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        switchTextViews();
    }

    private void switchTextViews() {
        // Continuing [A, B, C] at tipIndex 2 (even): firstTextView gets C and slides up into
        // place, while secondTextView slides up away and is raised to the front. tipIndex becomes
        // 3, so the next time the odd branch gives secondTextView A.
        if (tipIndex % 2 == 0) {
            showNextTip(firstTextView);
            secondTextView.startAnimation(slideInAnimation);
            firstTextView.startAnimation(slideOutAnimation);
            bringChildToFront(secondTextView);
        } else {
            showNextTip(secondTextView);
            firstTextView.startAnimation(slideInAnimation);
            secondTextView.startAnimation(slideOutAnimation);
            bringChildToFront(firstTextView);
        }
    }

    private void showNextTip(TextView textView) {
        final ThemeLabel tip = getNextTip();
        // A null or empty list leaves the current text as it is, and tipIndex does not move.
        if (tip != null) {
            textView.setText(tip.getTitle());
        }
    }

    private ThemeLabel getNextTip() {
        if (isListEmpty(labels)) {
            return null;
        }
        // Modulo keeps the count inside the list, so the sequence wraps: 3 % 3 = 0 returns to the
        // first label.
        return labels.get(tipIndex++ % labels.size());
    }

    public static boolean isListEmpty(final List<?> list) {
        return list == null || list.isEmpty();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        textColor = Color.WHITE;
        textSize = 14;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LooperThemeTextView);
            textColor = ta.getColor(0, textColor);
            // The fallback is 14 sp converted to pixels. Without attrs, textSize stays 14 and is
            // applied as pixels.
            textSize = ta.getDimension(1, SizeUtils.sp2px(textSize));
            ta.recycle();
        }

        // The views are built after the color and size are known, because createTextView copies
        // both into each view.
        firstTextView = createTextView();
        secondTextView = createTextView();

        addView(secondTextView);
        addView(firstTextView);

    }

    private TextView createTextView() {
        TextView newTextView = new TextView(getContext());
        newTextView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        newTextView.setCompoundDrawablePadding(10);
        newTextView.setGravity(Gravity.CENTER_VERTICAL);
        newTextView.setMaxLines(2);
        newTextView.setEllipsize(TextUtils.TruncateAt.END);
        newTextView.setTextColor(textColor);
        newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return newTextView;
    }

    private Animation createSlideAnimation(final float fromYDelta, final float toYDelta) {
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(DURATION_MS);
        animation.setStartOffset(START_OFFSET_MS);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
