/*
 * Builds a focusable popup from a layout resource with a transparent background and a bottom
 * animation style. The inflated view is kept in contentView, so callers and bindClickListener can
 * look up its children by id. Both constructors wire any view with id btn_cancel to dismiss the
 * popup. The two-argument constructor fills the parent's width, and the three-argument one sizes
 * the popup to the screen width minus 30dp. bindClickListener returns the popup itself, so several
 * bindings can be chained before it is shown.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorranix.R;

import app.util.DisplayUtil;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 常规的PopupWindow管理类
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Root of the inflated layout, already measured by the constructor, so its natural size can be
     * read before the popup is shown.
     */
    public View contentView;

    public BasePopupWindow(Activity context, int layoutId) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layoutId, null);
        // Measuring with UNSPECIFIED fills in the content's natural size now.
        // PopupHelper.showHomeMenuLeft reads getMeasuredWidth to place the menu left of its
        // anchor, and that width would still be zero without this step.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //找到取消按钮
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);

        // Layouts without a cancel button are allowed; the lookup then returns null and no
        // listener is set.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(v -> dismiss());
        }
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Same setup as above, except that DisplayUtil is initialised first so getScreenWidth can size
     * the window to the screen width less 30dp.
     */
    public BasePopupWindow(Activity context, int layoutId, boolean isLeft) {
        super(context);
        DisplayUtil.init(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layoutId, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //找到取消按钮
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);

        if (btnCancel != null) {
            btnCancel.setOnClickListener(v -> dismiss());
        }
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth( DisplayUtil.getScreenWidth()- SizeUtils.dp2px(30.0F));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Looks the id up inside contentView and attaches the listener, skipping quietly when the
     * listener is null or the view is missing. Returns this so calls can chain, as PopupHelper
     * does for three menu rows.
     */
    public BasePopupWindow bindClickListener(int id, View.OnClickListener onClickListener) {
        if (contentView != null && onClickListener != null) {
            View v = contentView.findViewById(id);
            if (v != null) {
                v.setOnClickListener(onClickListener);
            }
        }
        return this;
    }
}
