/*
 * A header container that holds an inflated msg_head_view layout whose shown height is set from
 * outside. The inner view starts at height 0, and its natural height is measured once into
 * headHeight. The shown height is read and changed through getVisibleHeight and setVisibleHeight,
 * and animateVisibleHeight steps it toward a target.
 */
package com.lorranix.weights;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorranix.R;

public class MsgHeadView extends LinearLayout {

    public static final String TAG= MsgHeadView.class.getSimpleName();

    public int headHeight;

    public LinearLayout headView;

    public MsgHeadView(Context context) {
        this(context,null);
    }

    public MsgHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MsgHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){

        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // params passed to addView below are used instead.
        headView = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.msg_head_view, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        this.setLayoutParams(params);
        this.setPadding(0, 0, 0, 0);
        // A height of 0 keeps the header hidden until setVisibleHeight grows it. Gravity.BOTTOM
        // aligns it to the bottom.
        this.addView(headView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        this.setGravity(Gravity.BOTTOM);

        // UNSPECIFIED specs let headView report its full natural height, unconstrained by this
        // container's size.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headView.measure(w, h);
        headHeight = headView.getMeasuredHeight();
    }

    public int getHeadHeight(){
        return headHeight;
    }

    public int getVisibleHeight() {
        // The cast holds because headView was added to this LinearLayout with LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headView.getLayoutParams();
        return lp.height;
    }

    public void setVisibleHeight(int height) {
        // Negative heights are clamped; for example, -30 becomes 0.
        if (height < 0){
            height = 0;
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headView.getLayoutParams();
        lp.height = height;
        headView.setLayoutParams(lp);
    }

    private void animateVisibleHeight(int targetHeight){

        // Animates from the current shown height to the target over 300 ms, applying each int step
        // through setVisibleHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(),targetHeight);
        valueAnimator.setDuration(300L).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int)animation.getAnimatedValue());

            }
        });
        valueAnimator.start();
    }
}
