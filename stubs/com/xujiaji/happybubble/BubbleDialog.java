// Stand-in for HappyBubble (com.xujiaji.happybubble), written for this project from its callers.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog drawn as a white rounded bubble next to a clicked view (above or below it), or in the
 * middle of the screen without one. Setters return the dialog for chaining.
 */
public class BubbleDialog extends Dialog {
    /** Side of the clicked view the bubble appears on. */
    public enum Position {
        TOP, BOTTOM
    }

    private final FrameLayout bubble;
    private Position[] positions = {Position.BOTTOM};
    private Auto auto;
    private View clickedView;
    private int offsetY;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        bubble = new FrameLayout(context);
        int padding = (int) (8 * density);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        bubble.setBackground(background);
        setContentView(bubble);
        setCanceledOnTouchOutside(true);
    }

    /** Whether the status bar height is taken off the window offset (the window sits below it). */
    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    /** No dim and no window frame around the bubble. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    /** Preferred sides, first one used unless autoPosition is set. */
    public BubbleDialog setPosition(Position... positions) {
        if (positions != null && positions.length > 0) {
            this.positions = positions;
        }
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    /** The bubble's content. */
    public BubbleDialog addContentView(View view) {
        bubble.removeAllViews();
        bubble.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** The view the bubble points at. */
    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    /** Extra vertical shift in pixels. */
    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && clickedView != null) {
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int screenHeight = clickedView.getResources().getDisplayMetrics().heightPixels;
            Position position = positions[0];
            if (auto == Auto.UP_AND_DOWN) {
                int above = location[1];
                int below = screenHeight - location[1] - clickedView.getHeight();
                position = above > below ? Position.TOP : Position.BOTTOM;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = Math.max(0, location[0] + clickedView.getWidth() / 2 - bubble.getMeasuredWidth() / 2);
            params.y = position == Position.TOP
                    ? location[1] - bubble.getMeasuredHeight() + offsetY
                    : location[1] + clickedView.getHeight() + offsetY;
            if (calBar) {
                params.y -= statusBarHeight();
            }
            window.setAttributes(params);
        }
        super.show();
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }
}
