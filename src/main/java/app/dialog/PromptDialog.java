/*
 * Shows the image of a PromptBean in a dialog sized to a 2:3 portrait frame, with a close icon.
 * onCreate runs initView, which loads the bean's image URL into the background view, routes taps
 * on the image and the close icon to onClick, and sizes the window. Tapping the image hands the
 * bean to the listener but does not close the dialog. Closing is left to the close icon or the
 * listener.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorranix.R;
import com.lorranix.module.model.PromptBean;

import app.common.util.image.ImageLoader;

public class PromptDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnPromptClickListener listener;
    public PromptBean prompt;

    public PromptDialog(Context context, PromptBean prompt) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.prompt = prompt;
    }

    @SuppressLint("InflateParams")
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_prompt, null);
        setContentView(view);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        ivBg.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        if (context != null) {
            ImageLoader.display(context, prompt.getImageUrl(), ivBg, R.drawable.core_icon_default);
        }
        // 按屏幕宽度设置宽高
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            lp.width = (int) (d.widthPixels * 0.67); // 宽度
            // The height is 1.5 times the width. On a 1080-pixel-wide screen the width is 723
            // (1080 × 0.67 = 723.6, truncated) and the height is 1084 (723 × 1.5 = 1084.5,
            // truncated).
            lp.height = (int) (lp.width * 1.5);
            win.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                if (listener != null) {
                    listener.onPromptClick(prompt);
                }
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

    public void setListener(OnPromptClickListener listener) {
        this.listener = listener;
    }

    public interface OnPromptClickListener {
        /**
         * 点击了图片
         */
        void onPromptClick(PromptBean prompt);
    }
}
