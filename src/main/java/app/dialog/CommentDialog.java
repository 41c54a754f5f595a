/*
 * Shows a comment-entry dialog whose view is built in onCreate through initView, which inflates
 * the layout, sends the close and submit buttons to this class's onClick and sizes the window.
 * Submitting trims the text, rejects empty input with a toast, passes the text to the listener
 * registered through setListener and then closes; the close button only dismisses. The listener is
 * read only at click time, so it may be set before or after the dialog is shown.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lorranix.R;

import app.util.ToastUtils2;

/**
 * 评论弹框
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public EditText contentEdit;
    public OnCommentSubmitListener listener;

    public CommentDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }


    @SuppressLint("InflateParams")
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tv_comment, null);
        setContentView(view);

        contentEdit = (EditText) view.findViewById(R.id.et_content);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        // 按屏幕宽度设置宽度，高度自适应
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // The width is three quarters of the screen width, truncated, so a 1080-pixel-wide
            // screen gives 810 pixels; the height follows the content.
            lp.width = (int) (d.widthPixels * 0.75); // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Because the text is trimmed first, input made only of spaces counts as empty,
                // and the early return keeps the dialog open so the user can type again.
                final String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.show("评论内容不能为空");
                    return;
                }
                if (listener != null) {
                    // With no listener set, the text is dropped but the dialog still closes.
                    listener.onSubmit(content);
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void setListener(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnCommentSubmitListener {
        /**
         * 提交评论
         */
        void onSubmit(String comment);
    }
}
