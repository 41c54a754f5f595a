/*
 * Grid cell image that keeps the state of a "+N" overlay: the count, a mask color, a text color
 * and size, and a TextPaint set up from them. Each setter stores its value, keeps the paint in
 * step where it applies, and calls invalidate so the view redraws. Touch handling clears any color
 * filter when a touch is released or cancelled, then hands the event to RoundedImageView.
 */
package com.lorranix.ninegrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.lorranix.weights.RoundedImageView;

/**
 * 九宫格中的图片控件，保存 "+ more" 的数量、遮罩颜色与文字样式
 */

public class NineGridViewWrapper extends RoundedImageView {
    public int moreNum = 0;
    /**
     * ARGB black with alpha 0x78 (120 of 255), a see-through dark mask.
     */
    public int maskColor = 0x78000000;
    /**
     * Given in sp here; the constructor turns it into pixels, so on a screen whose scaled density
     * is 2.0 it becomes 70.
     */
    public float textSize = 35;
    public int textColor = Color.WHITE;
    public String moreNumText = "";

    public TextPaint textPaint;

    public NineGridViewWrapper(Context context) {
        this(context, null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //设置textSize 的值
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getContext().getResources().getDisplayMetrics());

        //设置画笔
        textPaint = new TextPaint();
        // Centered alignment means the x passed when drawing is the middle of the text, not its
        // left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    /**
     * 获取遮罩颜色
     */
    public int getMaskColor() {
        return this.maskColor;
    }

    /**
     * @return 更多图片的数量
     */
    public int getMoreNum() {
        return this.moreNum;
    }

    public int getTextColor() {
        return this.textColor;
    }

    /**
     * Returns pixels, since the constructor has already converted the starting sp value.
     */
    public float getTextSize() {
        return this.textSize;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN: {
                // The drawable is read but not used, so a press changes nothing here.
                getDrawable();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final Drawable drawableUP = getDrawable();
                if (drawableUP != null) {
                    // Removes any color filter when the touch ends or is cancelled, provided an
                    // image is set.
                    clearColorFilter();
                }
                break;
            default:
                break;
        }
        // Always passes the event on, so normal click handling still runs.
        return super.onTouchEvent(event);
    }

    public void setMaskColor(int maskColor){
        this.maskColor = maskColor;
        invalidate();
    }

    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        // For example, 3 gives the label "+3".
        this.moreNumText = "+" + moreNum;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The paint is updated together with the field so the next draw uses the new color.
        textPaint.setColor(this.textColor);
        invalidate();
    }

    /**
     * Takes raw pixels with no sp conversion, unlike the starting value of 35, which the
     * constructor converts.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        invalidate();
    }
}
