/*
 * Clips the image to a rounded rectangle covering the whole view, rebuilding the path from the
 * current size on every draw. Until setCornerRadius is called all radii are zero, so the clip is a
 * plain rectangle.
 */
package com.lorranix.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose four corners are clipped to their own radii (in dp).
 */
public class RoundedImageView extends ImageView {
    /** Radius pairs (x, y) in px, in Path order: top-left, top-right, bottom-right, bottom-left. */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float density = getResources().getDisplayMetrics().density;
        // Reorders the parameters, which put bottom-left before bottom-right, into the path's
        // clockwise corner order. Each corner gets equal x and y radii; 8 dp at density 2 fills
        // its pair with 16 px.
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            radii[2 * i] = corners[i] * density;
            radii[2 * i + 1] = corners[i] * density;
        }
        // Redraws so the new radii apply without waiting for another draw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
