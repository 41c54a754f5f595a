/*
 * Arranges image cells in a three-column grid of square cells. setAdapter rebuilds the children
 * from the adapter's image list and starts each thumbnail load through one static loader that
 * every grid shares. onMeasure gives each cell a third of the width left after padding and two
 * gaps, and onLayout places child i at column i % 3, row i / 3. A tap on a cell calls the adapter
 * with that cell's index.
 */
package com.lorranix.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorranix.weights.RoundedImageView;

import app.web.NineGridImageLoader;

import java.util.List;

/**
 * Grid of up to nine images in three columns of square cells. The cells come from the adapter,
 * their thumbnails are loaded by the shared ImageLoader, and a tap goes to the adapter.
 */
public class NineGridView extends ViewGroup {
    public static final int MAX_COUNT = 9;
    public static final int COLUMNS = 3;

    private static ImageLoader imageLoader = new NineGridImageLoader();

    private final int gap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three dp converted to pixels; at density 2.0 the gap is 6 px.
        gap = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseNineGridViewAdapter adapter) {
        removeAllViews();
        List<? extends ImageInfo> infos = adapter.getImageInfo();
        // A null list gives an empty grid, and a list of more than nine images shows only the
        // first nine.
        int count = infos == null ? 0 : Math.min(infos.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // Copied to a final local so each click lambda keeps its own cell index; the list
            // handed to the click is read from the adapter again at tap time.
            final int index = i;
            RoundedImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, adapter.getImageInfo()));
            addView(imageView);
            imageLoader.displayImage(getContext(), imageView, infos.get(i).getThumbnailImgUrl());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 306, no padding, gap 6 gives (306 - 12) / 3 = 98 px per cell; integer
        // division drops any remainder.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        // Ceiling division: 7 children give (7 + 2) / 3 = 3 rows, and 0 children give 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // Clamped so that padding and gaps wider than the view never give a negative size.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With 7 children, 98 px cells and a 6 px gap: 3 * 98 + 2 * 6 = 306 px, before vertical
        // padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface ImageLoader {
        Bitmap getCacheBitmap(String url);

        void displayImageSync(Context context, RoundedImageView imageView, String url);

        void displayImage(Context context, RoundedImageView imageView, String url);
    }
}
