/*
 * Bottom-anchored dialog for typing a short text message with the soft keyboard. The constructor
 * sets the window animation, builds the views and listeners in initView, then sizes the window in
 * setupWindow. Tapping the confirm view passes trimmed, non-empty text to SendListener.onSend and
 * closes the dialog. Several other routes also close it without sending: the back key, an outside
 * tap, the keyboard collapsing, and the Done action. The overridden dismiss is the shared exit: it
 * resets the stored keyboard height and tells the listener the dialog closed.
 */
package com.lorranix.module.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.lorranix.R;
import com.lorranix.weights.BackEditText;

import app.util.ToastUtils2;

public class InputTextMsgDialog extends AppCompatDialog {
    /**
     * Default limit, copied into maxLength by the constructor; setMaxLength replaces it.
     */
    private static final int TEXT_LENGTH_LIMIT = 100;
    private TextView counterView;
    private RelativeLayout outsideView;
    private BackEditText editText;
    private SendListener sendListener;
    private InputMethodManager inputMethodManager;
    private Context context;
    /**
     * 键盘的高度
     */
    private int keyboardHeight = 0;

    /**
     * 限制输入字数最大值
     */
    private int maxLength;

    /**
     * context must be stored before initView, which uses it to get the InputMethodManager; the
     * window attributes are applied only after the content view exists.
     */
    public InputTextMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.maxLength = TEXT_LENGTH_LIMIT;
        this.context = context;
        this.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        initView();
        setupWindow();
    }


    /**
     * The casts assume each layout id resolves to the expected view type; a missing id makes a
     * following call throw NullPointerException.
     */
    private void initView() {
        setContentView(R.layout.dialog_input_text_msg);
        editText = (BackEditText) findViewById(R.id.et_input_message);
        counterView = (TextView) findViewById(R.id.tv_test);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        // Focus goes to the input so the keyboard requested by setupWindow opens on this field.
        editText.requestFocus();
        // A back press handled inside BackEditText is routed to onEditBack, which closes the
        // dialog.
        editText.setBackListener(new BackEditText.EditTextBackListener(){

            @Override
            public void onEditTextBackListener(TextView v) {
                onEditBack(v);
            }
        });
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView textView = (TextView) findViewById(R.id.iv_confirm);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, whitespace-only input such as "   " counts as empty and
                // only shows the toast.
                String input = editText.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils2.show("请输入文字");
                } else {
                    // sendListener is not null-checked here, so setSendListener must be called
                    // before the confirm view can be tapped.
                    sendListener.onSend(editText.getText().toString().trim());
                    inputMethodManager.showSoftInput(editText, 2);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    editText.setText("");
                    dismiss();
                }
                // Runs on both branches, so rejected input is cleared as well.
                editText.setText(null);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // On Done the raw, untrimmed length is tested, so spaces alone pass; the keyboard
                // is hidden and the dialog closes, but the text is not handed to sendListener on
                // this path. Returning true marks the action consumed, while the back case returns
                // false.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        if (editText.getText().length() <= 0) {
                            ToastUtils2.showMessage("请输入文字", true);
                        } else {
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            dismiss();
                        }
                        handled = true;
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                }
                return handled;
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only logs the key's characters; returning false lets every key reach the field
                // as usual.
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });
        outsideView = (RelativeLayout) findViewById(R.id.rl_outside_view);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() != R.id.rl_inputdlg_view) {
                    dismiss();
                }
            }
        });
        // Each layout pass measures how far the visible frame's bottom sits above the root view's
        // bottom. Example: a root height of 2000 and a visible bottom of 1200 give 800, which is
        // stored; a later pass with a bottom of 2000 gives 0 while 800 is stored, so the dialog
        // closes. Because the stored value starts at 0, the first pass never dismisses.
        linearLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // heightDifference<=0 时视为键盘已收起
                if ((heightDifference <= 0) && (keyboardHeight > 0)) {
                    dismiss();
                }
                keyboardHeight = heightDifference;
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dismiss();
            }
        });
        // Only the first back press (repeat count 0) dismisses; returning false leaves the event
        // to the dialog's default handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
    }
    /**
     * Callback target for BackEditText; the view argument is ignored.
     */
    private void onEditBack(TextView view){
        dismiss();
    }
    private void setupWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width strip at the bottom
        // that is as tall as its content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        // Asks for the keyboard to be shown when the dialog window comes up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * keyboardHeight is reset to 0 so that when this dialog is reopened, its first layout pass
     * cannot trigger the keyboard-collapse dismiss; the listener is optional here, unlike in the
     * confirm handler.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        keyboardHeight = 0;
        if(sendListener!=null) {
            sendListener.dismiss();
        }
    }

    public void setHint(String string) {
        editText.setHint(string);
    }

    @SuppressLint("SetTextI18n")
    public void setMaxLength(int length) {
        maxLength = length;
        counterView.setText("0/" + maxLength);
    }

    /**
     * onSend receives the trimmed text from the confirm view; dismiss is called on each call of
     * this dialog's dismiss.
     */
    public interface SendListener {
        void onSend(String content);
        void dismiss();
    }

    public void setSendListener(SendListener listener) {
        sendListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }
}
