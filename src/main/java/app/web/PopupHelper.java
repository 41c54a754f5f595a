/*
 * Static helpers that hide the soft keyboard and then build and show a BasePopupWindow against an
 * anchor view. The menu helpers inflate a layout and chain the rl_operation, rl_scan and rl_coupon
 * rows to one listener. Each menu then either drops below the anchor or sits to its left. The
 * friend popup fills a TransformersLayout with label items and opens above or below the anchor,
 * depending on which half of the screen the anchor is in. Each helper returns the shown popup so
 * the caller can dismiss it later.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.lorranix.R;
import com.lorranix.module.model.ThemeLabel;
import com.lorranix.module.viewholder.FriendFunctionAddHolder;
import com.lorranix.weights.transformerslayout.TransformersLayout;
import com.lorranix.weights.transformerslayout.holder.Holder;

import app.util.DisplayUtil;
import app.web.options.holder.HolderFactory;
import app.web.options.listener.LabelSelectListener;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class PopupHelper {
    /**
     * 显示订单更多菜单
     */
    public static BasePopupWindow showMallOrderMenu(Activity activity, View view, View.OnClickListener mOnClickListener) {
        hideSoftInput(activity, view);
        final BasePopupWindow dialog = new BasePopupWindow(activity, R.layout.dialog_mall_order_more)
                .bindClickListener(R.id.rl_operation, mOnClickListener)
                .bindClickListener(R.id.rl_scan, mOnClickListener)
                .bindClickListener(R.id.rl_coupon, mOnClickListener);
        // -1 replaces the AnimBottom style set by the constructor with PopupWindow's default
        // animation.
        dialog.setAnimationStyle(-1);
        // Drops below the anchor's bottom-left corner, spanning the width given by the
        // constructor's MATCH_PARENT.
        dialog.showAsDropDown(view);
        return dialog;
    }

    /**
     * 首页更多菜单对话框
     *
     * @param activity         父页面
     * @param mOnClickListener 点击事件
     */
    public static BasePopupWindow showHomeMenuLeft(Activity activity, View btn, View.OnClickListener mOnClickListener) {
        hideSoftInput(activity, btn);
        final BasePopupWindow dialog = new BasePopupWindow(activity, R.layout.dialog_home_more)
                .bindClickListener(R.id.rl_operation, mOnClickListener)
                .bindClickListener(R.id.rl_scan, mOnClickListener)
                .bindClickListener(R.id.rl_coupon, mOnClickListener);
        // The width is reset to the content's own width so the x computed below places the menu
        // flush against the anchor.
        dialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setAnimationStyle(R.style.AnimRight);
        int[] location = new int[2];
        btn.getLocationOnScreen(location);
        // Example: with the anchor at x 900 and a measured content width of 400, x is 500, so the
        // menu's right edge meets the anchor's left edge; y keeps the anchor's top.
        int x = location[0] - dialog.getContentView().getMeasuredWidth();
        int y = location[1];
        // With NO_GRAVITY, x and y are offsets from the top-left corner.
        dialog.showAtLocation(btn, Gravity.NO_GRAVITY, x, y);
        return dialog;
    }
    /**
     * 首页更多菜单对话框
     *
     * @param activity         父页面
     * @param mOnClickListener 点击事件
     */
    public static BasePopupWindow showHomeMenu(Activity activity, View view, View.OnClickListener mOnClickListener) {
        // Same layout and bindings as showHomeMenuLeft, but full width and dropped below the
        // anchor with the default animation.
        hideSoftInput(activity, view);
        final BasePopupWindow dialog = new BasePopupWindow(activity, R.layout.dialog_home_more)
                .bindClickListener(R.id.rl_operation, mOnClickListener)
                .bindClickListener(R.id.rl_scan, mOnClickListener)
                .bindClickListener(R.id.rl_coupon, mOnClickListener);
        dialog.setAnimationStyle(-1);
        dialog.showAsDropDown(view);
        return dialog;
    }
    /**
     * Does nothing for a null view or one not yet attached to a window, because
     * hideSoftInputFromWindow needs that window token. Any error from the input method service is
     * swallowed, so showing the popup still goes ahead.
     */
    public static void hideSoftInput(Context context, View focusView) {
        if (focusView == null) return;
        try {
            if (focusView.getWindowToken() == null) {
                return;
            }
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Throwable e) {
            // ignore exception
        }
    }
    /**
     * labelSelectListener is handed to the TransformersLayout, which renders each ThemeLabel in
     * datas with a FriendFunctionAddHolder over item_friend_function_add.
     */
    public static BasePopupWindow showFriendFunctionPopup(Activity mActivity, View view, List<ThemeLabel> datas,
                                                          LabelSelectListener labelSelectListener) {
        hideSoftInput(mActivity, view);
        // This constructor calls DisplayUtil.init before getScreenHeight is read below. It sets
        // the width to the screen width minus SizeUtils.dp2px(30.0F).
        final BasePopupWindow dialog = new BasePopupWindow(mActivity, R.layout.layout_pop_friend_add, true);

        // The popup layout is expected to contain tfl_function.
        TransformersLayout tfl = (TransformersLayout) dialog.contentView.findViewById(R.id.tfl_function);
        tfl.setSelectListener(labelSelectListener).load(datas, new HolderFactory<ThemeLabel>() {
            @Override
            public Holder<ThemeLabel> createHolder(View itemView) {
                return new FriendFunctionAddHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_friend_function_add;
            }
        });
        dialog.setAnimationStyle(-1);
        int screenHeight = DisplayUtil.getScreenHeight();
        // A fixed 224dp estimate of the popup's height, used only to place it above the anchor;
        // the window itself stays WRAP_CONTENT.
        int popHeight = SizeUtils.dp2px(224.0F);
        // getMeasuredHeight reflects the anchor's last layout pass, so the anchor must already be
        // laid out.
        int viewHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int y = 0;
        // Opens on the side with more room. Example: screen 2000, button top 1500, height 100 puts
        // its centre at 1550 > 1000, so the popup goes above it. The gap is SizeUtils.dp2px(7.0F) either way.
        if (location[1] + viewHeight / 2 > screenHeight / 2) {
            // 目标按钮超过屏幕中间
            y = location[1] - popHeight - SizeUtils.dp2px(7.0F);
        } else {//未超过中间
            // Below the anchor: for example, a top of 300, a height of 100 and 7dp at density 3
            // (21px) give y 421.
            y = location[1] + viewHeight + SizeUtils.dp2px(7.0F);
        }
        // With width screen minus SizeUtils.dp2px(30.0F), an x of SizeUtils.dp2px(15.0F) leaves equal margins on both
        // sides.
        dialog.showAtLocation(view, Gravity.NO_GRAVITY, SizeUtils.dp2px(15.0F), y);
        return dialog;
    }
}
