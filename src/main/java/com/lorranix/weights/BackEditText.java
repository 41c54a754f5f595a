/*
 * Edit text that calls an optional listener when the back key is released while keys are offered
 * to the view before the input method. The event is still passed on to the default handling
 * afterwards, so the keyboard closes as usual.
 */
package com.lorranix.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports the back key pressed while the soft keyboard is up, which the keyboard
 * would otherwise consume.
 */
public class BackEditText extends AppCompatEditText {

    private EditTextBackListener backListener;

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(EditTextBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up fires, so one press calls the listener once instead of on both down and
        // up; with no listener set nothing extra happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.onEditTextBackListener(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface EditTextBackListener {
        void onEditTextBackListener(TextView v);
    }
}
