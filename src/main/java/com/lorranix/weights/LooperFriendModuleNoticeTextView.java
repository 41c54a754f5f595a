/*
 * Shows tips one at a time in two overlapping TextViews that take turns moving up, cycling through
 * the list without end. setTipList resets the cursor and fills both views. After that, each end of
 * slideOutAnimation calls advanceIfDue, which calls switchTextViews; that loads the next tip and
 * restarts both animations, so the loop keeps itself going. tipIndex is the shared cursor:
 * getNextTip reads and bumps it, and its parity picks which view gets the new text.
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
import com.lorranix.module.model.FriendModuleContentList;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * 滚动textview
 *
 */

public class LooperFriendModuleNoticeTextView extends FrameLayout {

    public static final int START_OFFSET_MS = 3000;
    public static final int DURATION_MS = 800;

    public long lastSwitchTime;

    public int tipIndex = 0;

    public float textSize;
    public int textColor;
    public TextView firstTextView;
    public TextView secondTextView;
    public List<FriendModuleContentList> tips;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public FriendTipClickListener itemClickListener;

    public LooperFriendModuleNoticeTextView(Context context) {
        super(context);
        initAttributes(context, null);
        initAnimations();
    }

    public LooperFriendModuleNoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initAnimations();
    }

    public LooperFriendModuleNoticeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initAnimations();
    }


    public interface FriendTipClickListener {
        void onTipClick(FriendModuleContentList tip);
    }


    public void setItemClickListener(FriendTipClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Trace for [A, B, C]: firstTextView gets A and tipIndex becomes 1. switchTextViews then takes
     * the odd branch, gives secondTextView B (tipIndex 2) and starts the animations. A null or
     * empty list keeps the old text but still starts them.
     */
    public void setTipList(List<FriendModuleContentList> tips) {
        this.tips = tips;
        tipIndex = 0;
        showNextTip(firstTextView);
        switchTextViews();
    }

    private void initAnimations() {
        // slideInAnimation moves a view from its place up by one view height, and
        // slideOutAnimation brings a view from one height below up into place. Only the latter has
        // a listener, so one cycle causes one switch.
        slideInAnimation = createSlideAnimation(0f, -1f);
        slideOutAnimation = createSlideAnimation(1f, 0f);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onSwitchAnimationEnd(LooperFriendModuleNoticeTextView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void onSwitchAnimationEnd(LooperFriendModuleNoticeTextView tickerView) {
        tickerView.advanceIfDue();
    }

    private void advanceIfDue() {
        // lastSwitchTime starts at 0, so the first end event always passes. Returning here starts
        // no animation, so no later end event follows from this one.
        if (System.currentTimeMillis() - lastSwitchTime < 1000) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        switchTextViews();
    }

    private void switchTextViews() {
        // Each switch uses one tip, so the parity alternates. Continuing [A, B, C] at tipIndex 2:
        // firstTextView gets C and rises into place while secondTextView moves up, and tipIndex
        // becomes 3. The next switch gives secondTextView A (3 % 3 = 0). With an empty list
        // tipIndex stays 0, so only this branch runs.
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
        final FriendModuleContentList tip = getNextTip();
        if (tip != null) {
            textView.setText(tip.getTitle());
            // The lambda captures this tip, so a tap reports the tip last put into that view. If
            // no tip was found, the previous listener stays.
            textView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onTipClick(tip);
                }
            });
        }
    }

    private FriendModuleContentList getNextTip() {
        if (isListEmpty(tips)) {
            return null;
        }
        return tips.get(tipIndex++ % tips.size());
    }

    public static boolean isListEmpty(final List<?> list) {
        return list == null || list.isEmpty();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        textColor = Color.WHITE;
        textSize = 14;

        if (attrs != null) {
            // Attributes are read by index in R.styleable.LooperThemeTextView order: 0 is the
            // color and 1 is the size.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LooperThemeTextView);
            textColor = ta.getColor(0, textColor);
            // The fallback is 14 sp converted to pixels. Without attrs this block is skipped, and
            // 14 is later applied as raw pixels.
            textSize = ta.getDimension(1, SizeUtils.sp2px(textSize));
            ta.recycle();
        }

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
        newTextView.setMaxLines(1);
        newTextView.setEllipsize(TextUtils.TruncateAt.END);
        newTextView.setTextColor(textColor);
        newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return newTextView;
    }

    private Animation createSlideAnimation(final float fromYDelta, final float toYDelta) {
        // X never moves. Y deltas are fractions of the view's own height, so 1f is one full height
        // below.
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(DURATION_MS);
        animation.setStartOffset(START_OFFSET_MS);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
