/*
 * A control component for a feed-style video player. It shows a thumbnail, play button, loading
 * spinner and a seek bar with time labels, and it turns taps into play/pause and double taps into
 * a floating star animation. The player side gives it a ControlWrapper through attach and then
 * drives it through onPlayStateChanged and setProgress. Seek bar drags flow back through the
 * wrapper as seeks. A single tap reaches togglePlay through performClick, so attach must happen
 * before any state callback or tap, because those paths dereference controlWrapper. The static
 * helpers build the linear ObjectAnimators used by the double-tap effect.
 */
package com.lorranix.weights.dkvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.lorranix.R;

import app.util.ToastUtils2;
import app.web.render.TikTokInterpolator;

import java.util.Random;

/**
 * 仿抖音风格的播放控制组件
 */
public class TikTokView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {


    /**
     * Set in attach. Tap handling, progress updates and seeking all go through it.
     */
    public ControlWrapper controlWrapper;
    public LinearLayout bottomContainer;
    public SeekBar seekBar;
    public ImageView thumbView;
    public TextView totalTimeView, currTimeView;
    public ProgressBar loadingView;
    public ImageView playButton;
    /**
     * True while the user drags the seek bar. It makes setProgress skip updates so player ticks do
     * not pull the thumb away from the finger.
     */
    public boolean seekTracking;
    /**
     * Candidate tilts in degrees for the double-tap star. Only indices 0 to 3 are drawn from,
     * giving -30, -20, 0 or 20.
     */
    public float[] rotationAngles = {-30f, -20f, 0f, 20f, 30f};
    public Context context;
    /**
     * Receives double taps. While it is null, double taps show no animation.
     */
    public OnItemChildClickListener itemChildClickListener;
    public GestureDetector gestureDetector;
    /**
     * Point of the last ACTION_DOWN seen by onSingleTapConfirmed, used to measure how far the
     * pointer moved.
     */
    public int downX;
    public int downY;
    /**
     * System touch slop in pixels. Movement below it in both axes still counts as a click.
     */
    public int touchSlop;
    public long[] clickTimes = new long[2];

    /**
     * The three constructors run the same setup: inflate the controller layout, bind views, reset
     * the seek bar, hide the bottom bar until playback starts, and create the gesture detector.
     */
    public TikTokView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = (TextView) findViewById(R.id.curr_time);
        loadingView = findViewById(R.id.loading);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomContainer.setVisibility(GONE);
        playButton = findViewById(R.id.play_btn);
        // performClick from the single-tap path lands here. It toggles play and pause, and throws
        // if attach has not run yet.
        setOnClickListener(v -> {
            controlWrapper.togglePlay();
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Must come last in setup, because onTouchEvent uses the detector for every event.
        initGestureDetector(context);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = (TextView) findViewById(R.id.curr_time);
        loadingView = findViewById(R.id.loading);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomContainer.setVisibility(GONE);
        playButton = findViewById(R.id.play_btn);
        setOnClickListener(v -> {
            controlWrapper.togglePlay();
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        initGestureDetector(context);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = (TextView) findViewById(R.id.curr_time);
        loadingView = findViewById(R.id.loading);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomContainer.setVisibility(GONE);
        playButton = findViewById(R.id.play_btn);
        setOnClickListener(v -> {
            controlWrapper.togglePlay();
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        initGestureDetector(context);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle shows the cover thumbnail and play button so the item looks ready to start.
            case VideoView.STATE_IDLE:
                L.e("STATE_IDLE " + hashCode());
                thumbView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(GONE);
                break;
            // Playback start hides the cover, resets the bar, reveals the bottom bar and starts
            // the wrapper's progress ticks that call setProgress.
            case VideoView.STATE_PLAYING:
                L.e("STATE_PLAYING " + hashCode());
                thumbView.setVisibility(GONE);
                playButton.setVisibility(View.GONE);
                loadingView.setVisibility(GONE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                bottomContainer.setVisibility(View.VISIBLE);
                controlWrapper.startProgress();
                break;
            // Pause keeps the current frame and shows the play button. Progress ticks stop so the
            // bar stays where it is.
            case VideoView.STATE_PAUSED:
                L.e("STATE_PAUSED " + hashCode());
                thumbView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(View.VISIBLE);
                controlWrapper.stopProgress();
                controlWrapper.stopFadeOut();
                break;
            // Preparing and an aborted start look the same: a spinner, an empty bar and a total
            // time of 00:00 until real values arrive.
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_START_ABORT:
                playButton.setVisibility(View.GONE);
                loadingView.setVisibility(VISIBLE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                totalTimeView.setText("00:00");
                break;
            case VideoView.STATE_PREPARED:
                L.e("STATE_PREPARED " + hashCode());
                playButton.setVisibility(View.GONE);
                loadingView.setVisibility(GONE);
                break;
            // Errors show a toast and hide both the button and the spinner, so only the thumbnail
            // or the last frame remains.
            case VideoView.STATE_ERROR:
                L.e("STATE_ERROR " + hashCode());
                ToastUtils2.showToast(R.string.dkplayer_error_message);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                controlWrapper.stopProgress();
                controlWrapper.stopFadeOut();
                break;
            case VideoView.STATE_BUFFERING:
                playButton.setVisibility(View.GONE);
                loadingView.setVisibility(VISIBLE);
                controlWrapper.stopProgress();
                controlWrapper.stopFadeOut();
                break;
            // Completion only resets the bar; thumbnail and button visibility are left as they
            // were.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            // After buffering, progress ticks and fade-out resume. Any state not listed above is
            // ignored.
            case VideoView.STATE_BUFFERED:
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                controlWrapper.startProgress();
                controlWrapper.startFadeOut();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {
        // During a user drag, incoming positions are dropped so the dragged value is kept until
        // onStopTrackingTouch seeks.
        if (seekTracking) {
            return;
        }
        if (seekBar != null) {
            // A duration of zero or less disables seeking. Otherwise the position is scaled to the
            // bar, for example 30000 of 120000 ms with a max of 1000 gives 250.
            if (duration > 0) {
                seekBar.setEnabled(true);
                double pos = 1.0 * position / duration;
                int progress = (int) (pos * seekBar.getMax());
                seekBar.setProgress(progress);
            } else {
                seekBar.setEnabled(false);
            }
            // The buffered percentage is multiplied by 10, so 40 becomes 400. At 95 or more, the
            // secondary bar is filled to the max.
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTimeView != null) {
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        }
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label. Programmatic setProgress calls already set the time
        // text themselves.
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        // Preview time for the drag, for example progress 250 of max 1000 on a 120000 ms video
        // gives 30000 ms. The product is computed in long to avoid int overflow.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping the ticks and the fade-out keeps the bar and controls still while the finger is
        // down.
        seekTracking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once on release using the same scaling as the preview, then clears seekTracking
        // and restarts the ticks so setProgress resumes.
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        seekTracking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the gesture detector, and returning true keeps the whole gesture
        // coming to this view so taps and double taps can be recognized.
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    public void setItemChildClick(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    private void initGestureDetector(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(this.context, new GestureListener());
    }

    /**
     * Returns its argument unchanged.
     */
    public static float identity(float value) {
        return value;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // On ACTION_DOWN the point is recorded and compared with itself, so the distance is
            // zero and a click follows. On ACTION_UP the distance is measured from the last
            // recorded down. Other actions do nothing.
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) e.getX();
                    downY = (int) e.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    return false;
            }

            int lastX = (int) e.getX();
            int lastY = (int) e.getY();
            // A click needs less than touchSlop of movement on both axes. performClick then runs
            // the click listener that toggles playback.
            boolean isPerformClick = ((Math.abs(lastX - downX) < touchSlop)
                    && (Math.abs(lastY - downY) < touchSlop));
            if (isPerformClick) {
                performClick();
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (itemChildClickListener != null) {
                final ImageView imageView = new ImageView(context);
                // A 100 by 100 px star whose margins put its lower-right corner at the tap point.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
                layoutParams.leftMargin = (int) e.getX() - 100;
                layoutParams.topMargin = (int) e.getY() - 100;
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.tiktok_star_selected));
                imageView.setLayoutParams(layoutParams);
                addView(imageView);

                AnimatorSet set = new AnimatorSet();

                // Timeline: over 0 to 100 ms it shrinks from 2x to 0.9x, fades in and snaps to a
                // random tilt with a zero-length rotation. From 150 to 200 ms it settles to 1x.
                // From 400 ms it rises 600 px over 800 ms, fades out by 700 ms and grows to 3x by
                // 1100 ms.
                set.play(createPropertyAnimator(imageView, "scaleX", 2, 0.9f, 100, 0))
                        .with(createPropertyAnimator(imageView, "scaleY", 2, 0.9f, 100, 0))
                        .with(createRotationAnimator(imageView, 0, 0, rotationAngles[new Random().nextInt(4)]))
                        .with(createAlphaAnimator(imageView, 0f, 1f, 100, 0))

                        .with(createPropertyAnimator(imageView, "scaleX", 0.9f, 1f, 50, 150))
                        .with(createPropertyAnimator(imageView, "scaleY", 0.9f, 1f, 50, 150))

                        .with(createTranslationYAnimator(imageView, 0f, -600f, 800, 400))
                        .with(createAlphaAnimator(imageView, 1f, 0f, 300, 400))
                        .with(createPropertyAnimator(imageView, "scaleX", 1f, 3f, 700, 400))
                        .with(createPropertyAnimator(imageView, "scaleY", 1f, 3f, 700, 400));

                set.start();
                // The star is removed when the set ends, so repeated double taps do not pile up
                // views. The listener is added right after start, before the set can end.
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeViewInLayout(imageView);
                    }
                });
                // The listener is notified right away, without waiting for the animation.
                itemChildClickListener.onItemChildClick(e);
            }
            return false;
        }
    }

    /**
     * The animator helpers share one shape: a float property animated from start to end over time
     * ms after startDelay ms, with a linear interpolator.
     */
    public static ObjectAnimator createTranslationYAnimator(View target, float start, float end, long time, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(time);
        return animator;
    }

    public static ObjectAnimator createTranslationXAnimator(View target, float start, float end, long time, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(time);
        return animator;
    }

    public static ObjectAnimator createPropertyAnimator(View target, String propertyName, float start, float end, long time, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(time);
        return animator;
    }

    public static ObjectAnimator createAlphaAnimator(View target, float start, float end, long time, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(time);
        return animator;
    }

    /**
     * The rotation helper takes its keyframes as varargs and uses TikTokInterpolator instead of a
     * linear one. With a duration of 0, as in the double tap, the view jumps straight to the last
     * value.
     */
    public static ObjectAnimator createRotationAnimator(View target, long duration, long startDelay, float... values) {
        ObjectAnimator propertyAnimator = ObjectAnimator.ofFloat(target, "rotation", values);
        propertyAnimator.setDuration(duration);
        propertyAnimator.setStartDelay(startDelay);
        propertyAnimator.setInterpolator(TikTokInterpolator.INSTANCE);
        return propertyAnimator;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(MotionEvent event);
    }
}
