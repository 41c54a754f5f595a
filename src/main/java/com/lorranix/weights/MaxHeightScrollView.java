/*
 * A ScrollView with a height cap taken from an XML attribute. Every constructor that receives
 * attrs reads the cap; the context-only one leaves it unset.
 */
package com.lorranix.weights;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.lorranix.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Stays 0 when constructed without attrs, and then onMeasure uses the parent's height spec.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context,attrs);
    }

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // When attrs exist but do not include the attribute, the cap defaults to 200 px. A view
        // declared without it is therefore still capped at 200.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            // getDimensionPixelSize rounds to whole pixels. For example, 150dp on a density-2
            // screen becomes 300.
            maxHeight = ta.getDimensionPixelSize(0,200);
            ta.recycle();
        }
    }

    /**
     * Needs API 21, where this four-argument ScrollView constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initAttributes(context,attrs);
    }

    @Override
    public void onMeasure(int widthSpec,int heightSpec){
        // When maxHeight is set, the parent's height spec is ignored. Height is limited only by maxHeight.
        super.onMeasure(widthSpec,maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST) : heightSpec);
    }
}
