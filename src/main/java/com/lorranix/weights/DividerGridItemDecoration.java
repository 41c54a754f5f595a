/*
 * Gives every item an offset on its right and bottom equal to the divider's size, and paints the
 * drawable into those gaps in onDraw, beneath the items. Both methods read the same clamped sizes,
 * so the painted lines match the reserved space.
 */
package com.lorranix.weights;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每个 item 的右侧和下方各画一条，粗细取 drawable 的固有宽高
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerGridItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A drawable with no intrinsic size reports -1. Clamping that to 0 leaves no gap instead
        // of a negative offset.
        outRect.set(0, 0, Math.max(divider.getIntrinsicWidth(), 0), Math.max(divider.getIntrinsicHeight(), 0));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int width = Math.max(divider.getIntrinsicWidth(), 0);
        int height = Math.max(divider.getIntrinsicHeight(), 0);
        // Only attached children are drawn. With a drawable 2 px wide and 1 px high, a child
        // spanning x 0–100 gets a horizontal line over x 0–102 and a vertical one over x 100–102.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // 下方横线，延伸到右侧竖线的末端
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + width, child.getBottom() + height);
            divider.draw(c);
            // 右侧竖线
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom());
            divider.draw(c);
        }
    }
}
