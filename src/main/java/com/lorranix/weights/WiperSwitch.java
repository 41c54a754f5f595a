/*
 * A two-state switch drawn from three bitmaps: an "on" track, an "off" track and a thumb. Touch
 * input moves thumbX, and onDraw uses thumbX both to pick the track image and to place the thumb.
 * On release, the side of the midpoint where the finger lifts sets checked, and the listener is
 * notified. The view's size is taken from the "on" bitmap, so the bitmaps must be loaded before
 * measuring or drawing.
 */
package com.lorranix.weights;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.lorranix.R;

/**
 * 自定义开关
 */
public class WiperSwitch extends View implements OnTouchListener {
    /**
     * Current logical state. It changes on a finger release, on a cancel and through setChecked.
     */
    public boolean checked = false;
    public Bitmap thumbBitmap;
    public Bitmap onBitmap;
    public Bitmap offBitmap;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. While it is set, the thumb follows
     * the finger instead of snapping to an end.
     */
    public boolean touching = false;
    /**
     * Horizontal position in view pixels. It picks the track image in onDraw and, while touching,
     * the thumb's center.
     */
    public float thumbX;
    public OnChangedListener changedListener;

    public WiperSwitch(Context context) {
        super(context);

        this.loadBitmaps(0, 0, 0);
    }

    public WiperSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.loadBitmaps(0, 0, 0);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.loadBitmaps(0, 0, 0);
    }

    /**
     * Any id that is zero or negative falls back to the default drawable, so the constructors'
     * zeros load the defaults. The method also registers the view as its own touch listener.
     */
    public void loadBitmaps(int onDrawable, int offDrawable, int thumbRes) {
        onDrawable = onDrawable <= 0 ? R.drawable.core_btn_on : onDrawable;
        offDrawable = offDrawable <= 0 ? R.drawable.core_btn_off : offDrawable;
        thumbRes = thumbRes <= 0 ? R.drawable.core_icon_white_btn : thumbRes;

        onBitmap = BitmapFactory.decodeResource(getResources(), onDrawable);
        offBitmap = BitmapFactory.decodeResource(getResources(), offDrawable);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbRes);

        this.setOnTouchListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x;

        // Vertical offset that centers the thumb on the track; for example, a 50 px track and a 40
        // px thumb give 5. It is also reused as the horizontal inset at either end.
        int thumbX_y = (onBitmap.getHeight() - thumbBitmap.getHeight()) / 2;

        // The track image switches at the midpoint of the "on" bitmap's width, so a drag past
        // halfway already shows the "on" track before release.
        if (thumbX < onBitmap.getWidth() / 2)
            canvas.drawBitmap(offBitmap, matrix, paint);
        else
            canvas.drawBitmap(onBitmap, matrix, paint);

        // While dragging, the thumb is centered under the finger. For example, with a 100 px
        // track, a 40 px thumb and thumbX 70, x is 50. With thumbX 10, x is -10 and is clamped to
        // 0 below.
        if (touching)
            x = thumbX >= onBitmap.getWidth() ? onBitmap.getWidth() - thumbBitmap.getWidth() / 2 : thumbX - thumbBitmap.getWidth() / 2;
        else {
            // At rest, the thumb sits at an end inset by thumbX_y. Checked with the sizes above
            // gives x = 100 - 40 - 5 = 55.
            if (checked)
                x = onBitmap.getWidth() - thumbBitmap.getWidth() - thumbX_y;
            else
                x = thumbX_y;
        }

        // Clamps the thumb to 0 through track width minus thumb width, so it never draws outside
        // the view.
        if (x < 0)
            x = 0;
        else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
            x = onBitmap.getWidth() - thumbBitmap.getWidth();
        }
        canvas.drawBitmap(thumbBitmap, x, thumbX_y, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always exactly the size of the "on"
        // bitmap, whatever layout params it has.
        setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When disabled, the event goes to the plain View handling, so the switch state cannot
        // change.
        if (!this.isEnabled())
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press that lands right of or below the "off" bitmap is rejected. Returning
                // false leaves the event to the view's own onTouchEvent.
                if (event.getX() > offBitmap.getWidth() || event.getY() > offBitmap.getHeight())
                    return false;
                touching = true;
                thumbX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // The final state depends only on where the finger lifts, not on the starting
                // state or the drag direction. The listener fires on every release, even when the
                // state is unchanged.
                if (event.getX() >= (onBitmap.getWidth() / 2)) {
                    checked = true;
                    thumbX = onBitmap.getWidth() - thumbBitmap.getWidth();
                } else {
                    checked = false;
                    thumbX = 0;
                }
                if (changedListener != null)
                    changedListener.onChanged(this, checked);
                break;
            // A cancelled gesture puts the thumb back at the end for the current state without
            // changing checked or notifying the listener.
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                thumbX = checked ? onBitmap.getWidth() - thumbBitmap.getWidth() : 0;
                break;
        }
        // Every handled event redraws, so the thumb tracks ACTION_MOVE live.
        invalidate();

        return true;
    }


    public void setChecked(boolean b) {

        // This redraws but does not notify the listener.
        if (b)
            thumbX = offBitmap.getWidth();
        else
            thumbX = 0;
        checked = b;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }


    public void setOnChangedListener(OnChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    public interface OnChangedListener {
        void onChanged(WiperSwitch wiperSwitch, boolean checkState);
    }
}
