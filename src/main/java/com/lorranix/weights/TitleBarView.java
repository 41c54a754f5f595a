/*
 * A composite title bar that inflates a fixed layout into itself and then switches which widgets
 * show in its left, centre and right slots. Each fluent setter returns this so calls can be
 * chained. Setters for the same slot hide that slot's other widgets, so the last call for a slot
 * decides what is shown. Taps on the eight clickable children all go through this view's onClick,
 * which drops rapid repeats using ClickDebouncer. It then forwards the tap to the matching
 * listener field if one is set. The widget fields are filled by ButterKnife inside the
 * constructor, so setters and getters work only after construction.
 */
package com.lorranix.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranix.R;

import app.util.ClickDebouncer;
import app.util.ToastUtils2;

public class TitleBarView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.iv_title_left_close)
    public ImageView ivTitleLeftClose;
    @BindView(R.id.tv_title_left_small)
    public TextView tvTitleLeftSmall;
    @BindView(R.id.rl_title_left_large)
    public RelativeLayout rlTitleLeftLarge;
    @BindView(R.id.tv_title_left_large)
    public TextView tvTitleLeftLarge;
    @BindView(R.id.view_title_left_large_divider)
    public View viewTitleLeftLargeDivider;
    /**
     * Shown together with the plain centre title and hidden by both centre search modes.
     */
    @BindView(R.id.view_station)
    public View viewStation;
    @BindView(R.id.ll_title_centre_search)
    public LinearLayout llTitleCentreSearch;
    @BindView(R.id.iv_title_centre_search)
    public ImageView ivTitleCentreSearch;
    @BindView(R.id.tv_title_centre_search_hint)
    public TextView tvTitleCentreSearchHint;
    /**
     * Bound from the layout but never changed here; callers reach it only through getLooperTheme.
     */
    @BindView(R.id.tv_looper_theme)
    public LooperThemeTextView tvLooperTheme;
    @BindView(R.id.et_title_centre_search)
    public EditTextWithDel etTitleCentreSearch;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.tv_title_right_btn)
    public TextView tvTitleRightBtn;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.iv_title_right_post)
    public ImageView ivTitleRightPost;
    @BindView(R.id.tv_title_centre)
    public TextView tvTitleCentre;
    /**
     * Kept from the constructor; initViews reads it to get the inflater.
     */
    public Context context;

    /**
     * Each listener is null until its setter is called, and onClick checks for null, so a tap on
     * an unset slot does nothing.
     */
    public TitleBarView.LeftClickListener leftClickListener;
    public TitleBarView.LeftCloseClickListener leftCloseClickListener;
    public TitleBarView.LeftSmallClickListener leftSmallClickListener;
    public TitleBarView.CentreSearchClickListener centreSearchClickListener;
    public TitleBarView.RightTextClickListener rightTextClickListener;
    public TitleBarView.RightBtnClickListener rightBtnClickListener;
    public TitleBarView.RightClickListener rightClickListener;
    public TitleBarView.RightPostClickListener rightPostClickListener;

    /**
     * Every constructor funnels into the three-argument one, so initViews runs once for each way
     * the view is created.
     */
    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before initViews, which uses this field to build the LayoutInflater.
        this.context = context;
        this.initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's children are added under this LinearLayout and
        // inflate returns this view, so the binding below searches this view's own hierarchy.
        View topView = mInflater.inflate(R.layout.layout_title, this, true);
        // Binding must come before the listener calls below, because every widget field stays null
        // until it runs.
        ButterKnife.bind(this, topView);

        // 添加点击事件
        this.ivTitleLeft.setOnClickListener(this);
        this.ivTitleLeftClose.setOnClickListener(this);
        this.tvTitleLeftSmall.setOnClickListener(this);
        this.llTitleCentreSearch.setOnClickListener(this);
        this.tvTitleRight.setOnClickListener(this);
        this.tvTitleRightBtn.setOnClickListener(this);
        // The right button starts in the selected state before it is ever shown, so selected-state
        // styling already applies when showRightBtn reveals it.
        this.tvTitleRightBtn.setSelected(true);
        this.ivTitleRight.setOnClickListener(this);
        this.ivTitleRightPost.setOnClickListener(this);
    }


    /**
     * 左侧图标
     */
    public TitleBarView setLeftIcon(int drawable) {
        // A resource id of 0 means no icon. The icon is made INVISIBLE rather than GONE, so it
        // keeps its space in the bar, whereas the right icon uses GONE.
        if (drawable != 0) {
            ivTitleLeft.setVisibility(View.VISIBLE);
            ivTitleLeft.setImageResource(drawable);
        } else {
            ivTitleLeft.setVisibility(View.INVISIBLE);
        }
        // The small text and the large title share the left slot with the icon, so setting an icon
        // hides both.
        tvTitleLeftSmall.setVisibility(View.GONE);
        rlTitleLeftLarge.setVisibility(View.GONE);
        return this;
    }

    /**
     * 左侧大类标题
     */
    public TitleBarView setLeftLargeTitle(String largeTitle) {
        ivTitleLeft.setVisibility(View.GONE);
        tvTitleLeftSmall.setVisibility(View.GONE);
        rlTitleLeftLarge.setVisibility(View.VISIBLE);
        tvTitleLeftLarge.setText(largeTitle != null ? largeTitle : "");
        // Sets the divider background's alpha to 120 out of 255 each time a large title is set.
        viewTitleLeftLargeDivider.getBackground().setAlpha(120);
        return this;
    }

    /**
     * 右侧文本
     */
    public TitleBarView setRightText(String text) {
        // Switches the right slot to text mode. The post icon is managed separately and is left as
        // it is.
        ivTitleRight.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRightBtn.setVisibility(View.GONE);
        tvTitleRight.setText(text != null ? text : "");
        return this;
    }

    /**
     * 中间文本
     */
    public TitleBarView setCentreTitle(String text) {
        viewStation.setVisibility(View.VISIBLE);
        tvTitleCentre.setVisibility(View.VISIBLE);
        tvTitleCentre.setText(text != null ? text : "");
        // Marks the centre title as selected each time it is set.
        tvTitleCentre.setSelected(true);
        llTitleCentreSearch.setVisibility(View.GONE);
        etTitleCentreSearch.setVisibility(View.GONE);
        return this;
    }

    /**
     * 左侧小文本
     */
    public TitleBarView setLeftSmallText(String smallText) {
        ivTitleLeft.setVisibility(View.GONE);
        tvTitleLeftSmall.setVisibility(View.VISIBLE);
        rlTitleLeftLarge.setVisibility(View.GONE);
        tvTitleLeftSmall.setText(smallText != null ? smallText : "");
        return this;
    }

    /**
     * 右侧图标
     */
    public TitleBarView setRightIcon(int drawable) {
        // With drawable 0, all three right-slot widgets end up GONE, which clears the slot except
        // for the separate post icon.
        if (drawable != 0) {
            ivTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setImageResource(drawable);
        } else {
            ivTitleRight.setVisibility(View.GONE);
        }
        tvTitleRight.setVisibility(View.GONE);
        tvTitleRightBtn.setVisibility(View.GONE);
        return this;
    }

    public TitleBarView setLeftCloseVisible(boolean isShow) {
        ivTitleLeftClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 右侧发布图标
     */
    public TitleBarView setRightPostIcon(int drawable) {
        // The post icon is independent; no other setter changes its visibility.
        if (drawable != 0) {
            ivTitleRightPost.setVisibility(View.VISIBLE);
            ivTitleRightPost.setImageResource(drawable);
        } else {
            ivTitleRightPost.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 中间搜索文本框提示
     */
    public TitleBarView setCentreSearchHint(String hint) {
        // Hint mode shows the tappable search row, whose taps reach centreSearchClickListener, and
        // keeps the editable field hidden.
        viewStation.setVisibility(View.GONE);
        tvTitleCentre.setVisibility(View.GONE);
        llTitleCentreSearch.setVisibility(View.VISIBLE);
        tvTitleCentreSearchHint.setText(hint != null ? hint : "");
        etTitleCentreSearch.setVisibility(View.GONE);
        return this;
    }

    /**
     * 右侧小圆角按钮
     */
    public TitleBarView showRightBtn() {
        // Only toggles visibility; set the button's text through getTitleRightBtn.
        ivTitleRight.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        tvTitleRightBtn.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 中间搜索框
     */
    public TitleBarView showCentreSearch() {
        // Editable mode hides the tappable search row, so centreSearchClickListener gets no taps
        // while the edit field is showing.
        viewStation.setVisibility(View.GONE);
        tvTitleCentre.setVisibility(View.GONE);
        llTitleCentreSearch.setVisibility(View.GONE);
        etTitleCentreSearch.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 获取左图标
     */
    public ImageView getLeftImg() {
        // The getters return the live child views, so changes made through them bypass the
        // visibility rules the setters keep.
        return ivTitleLeft;
    }

    /**
     * 获取右图标
     */
    public ImageView getRightImg() {
        return ivTitleRight;
    }

    /**
     * 获取右侧发布图标
     */
    public ImageView getRightPostImg() {
        return ivTitleRightPost;
    }

    public ImageView getIVTitleCentreSearch() {
        return ivTitleCentreSearch;
    }

    public TextView getTitleCentreSearchHint() {
        return tvTitleCentreSearchHint;
    }

    public LinearLayout getLLTitleCentreSearch() {
        return llTitleCentreSearch;
    }

    public EditTextWithDel getCentreSearchEdit() {
        return etTitleCentreSearch;
    }

    public TextView getTitleCentreView() {
        return tvTitleCentre;
    }

    public TextView getRightText() {
        return tvTitleRight;
    }

    public TextView getTitleRightBtn() {
        return tvTitleRightBtn;
    }

    public LooperThemeTextView getLooperTheme() {

        return tvLooperTheme;
    }

    @Override
    public void onClick(View v) {
        // The debounce key is the class name plus the view id. Different buttons are throttled
        // separately, and the key carries no instance data, so two title bars share a key for the
        // same id. A rejected tap shows a toast and reaches no listener.
        if (ClickDebouncer.isRepeatClick(TitleBarView.class.getName() + "_" + v.getId())) {
            ToastUtils2.show("点的太快啦！");
            return;
        }

        switch (v.getId()) {
            case R.id.iv_title_left:
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
                break;
            case R.id.iv_title_left_close:
                if (leftCloseClickListener != null) {
                    leftCloseClickListener.onClick();
                }
                break;
            case R.id.tv_title_left_small:// 左边文本
                if (leftSmallClickListener != null) {
                    leftSmallClickListener.onClick();
                }
                break;
            case R.id.ll_title_centre_search:
                if (centreSearchClickListener != null) {
                    centreSearchClickListener.onClick();
                }
                break;
            case R.id.tv_title_right:// 右边文本
                if (rightTextClickListener != null) {
                    rightTextClickListener.onClick();
                }
                break;
            case R.id.tv_title_right_btn:// 右边按钮
                if (rightBtnClickListener != null) {
                    rightBtnClickListener.onClick();
                }
                break;
            case R.id.iv_title_right: // 右边图标
                if (rightClickListener != null) {
                    // Only the right-icon listener receives the clicked view; the other callbacks
                    // take no arguments.
                    rightClickListener.onClick(v);
                }
                break;
            case R.id.iv_title_right_post: // 右边发布图标
                if (rightPostClickListener != null) {
                    rightPostClickListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each setter replaces any earlier listener, and passing null stops callbacks for that slot.
     */
    public TitleBarView setLeftClickListener(TitleBarView.LeftClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    public TitleBarView setLeftCloseClickListener(LeftCloseClickListener listener) {
        this.leftCloseClickListener = listener;
        return this;
    }

    public TitleBarView setLeftSmallClickListener(TitleBarView.LeftSmallClickListener listener) {
        this.leftSmallClickListener = listener;
        return this;
    }

    public TitleBarView setCentreSearchClickListener(TitleBarView.CentreSearchClickListener listener) {
        this.centreSearchClickListener = listener;
        return this;
    }

    public TitleBarView setRightTextClickListener(TitleBarView.RightTextClickListener listener) {
        this.rightTextClickListener = listener;
        return this;
    }

    public TitleBarView setRightBtnClickListener(TitleBarView.RightBtnClickListener listener) {
        this.rightBtnClickListener = listener;
        return this;
    }

    public TitleBarView setRightClickListener(TitleBarView.RightClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    public TitleBarView setRightPostClickListener(TitleBarView.RightPostClickListener listener) {
        this.rightPostClickListener = listener;
        return this;
    }

    /**
     * Each tappable slot has its own single-method interface, so a caller can register handlers
     * slot by slot.
     */
    public interface LeftClickListener {
        public void onClick();
    }

    public interface LeftCloseClickListener {
        public void onClick();
    }

    public interface LeftSmallClickListener {
        public void onClick();
    }

    public interface CentreSearchClickListener {
        public void onClick();
    }

    public interface RightTextClickListener {
        public void onClick();
    }

    public interface RightBtnClickListener {
        public void onClick();
    }

    public interface RightClickListener {
        public void onClick(View v);
    }

    public interface RightPostClickListener {
        public void onClick();
    }
}
