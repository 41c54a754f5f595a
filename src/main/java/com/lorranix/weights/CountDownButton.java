/*
 * Disables a text view for a number of seconds and counts those seconds down in its text, then
 * restores the earlier text and re-enables it. Calling startCountDown again cancels the running
 * timer and starts over from the new value.
 */
package com.lorranix.weights;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时按钮：计时中不可点击并显示剩余秒数，结束后恢复原文字
 */
public class CountDownButton extends TextView {
    public CountDownTimer timer;
    public CharSequence normalText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown(int seconds) {
        // A live timer means the text shown is a countdown label. So normalText is captured only
        // when no timer exists; otherwise a restart would save "3s" as the text to restore.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        setText(seconds + "s");
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Partial seconds round up, so 4200 ms left shows 5s and exactly 4000 ms shows 4s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Cleared first, so the next start captures the real text again.
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        };
        timer.start();
    }
}
