/*
 * A RecyclerView whose measured height is capped by a maxHeight read from XML. With no positive
 * cap, it measures as usual.
 */
package com.lorranix.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;

/**
 * 设置最大高度的recylerview
 */
public class MaxHeightLayout extends RecyclerView {

    /**
     * Stays 0 with the context-only constructor, which never reads attrs.
     */
    public int maxHeight = 0;

    public MaxHeightLayout(@NonNull Context context) {
        super(context);
    }

    public MaxHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs,R.styleable.MaxHeightLayout);
        // getLayoutDimension also accepts match_parent or wrap_content. Those come back negative,
        // so they leave the cap off.
        maxHeight = t.getLayoutDimension(0,0);
        t.recycle();
    }

    @Override
    public void onMeasure(int widthSpec,int heightSpec){
        int expandSpec = heightSpec;
        if(maxHeight>0){
            // Replaces the parent's spec entirely. For example, maxHeight 400 px gives a height of
            // at most 400 px even if the parent allows 1000.
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec,expandSpec);
    }
}
