/*
 * Builds and shows an action sheet pinned to the bottom of the screen: a dialog with an optional
 * title, a cancel row, an optional custom view and a scrollable list of tappable text rows.
 * Callers add rows with addItem and call build, which inflates the layout and creates the dialog.
 * After build they may call setTitle, setCancelable and the other setters, which use the views
 * build found. Finally show rebuilds the rows from the items list on every call. Tapping a row
 * passes its 1-based position to that row's listener and then dismisses the sheet.
 */
package com.lorranix.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.lorranix.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    public Context context;

    public Dialog dialog;

    public TextView titleView;

    public TextView cancelView;

    public ScrollView scrollView;

    public LinearLayout contentLayout;

    public ViewGroup contentFrame;

    public List<SheetItem> items;

    /**
     * Default display from the window manager; it stays null if the service lookup returns null,
     * and both build and populateItems read its size.
     */
    public Display display;

    /**
     * Set only by setTitle; it changes which backgrounds populateItems gives the first row and a
     * lone row.
     */
    public boolean hasTitle = false;

    public CancelListener cancelListener;

    public View customView;

    public ActionSheetDialog(Context context) {
        this.context = context;

        // 获取默认 Display
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    /**
     * The frame is cleared in populateItems just before this, so the custom view is added only
     * once per show.
     */
    private void addCustomView() {
        if (customView != null) {
            contentFrame.addView(customView);
        }
    }

    private void populateItems() {
        // Clears the rows and custom view from an earlier show so that repeated show calls don't
        // stack duplicates.
        contentLayout.removeAllViews();
        contentFrame.removeAllViews();
        addCustomView();

        // With no items the list is hidden and no rows are built, but the custom view has already
        // been added above.
        if (items != null && items.size() > 0) {
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
            return;
        }

        int size = items.size();
        // From 7 items on, the scroll view gets half the display height in pixels, for example
        // 960 on a 1080x1920 screen. Below that it keeps the layout's own height.
        if(size >= 7){
            LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
            Point outSize = new Point();
            display.getSize(outSize);
            params.height = outSize.y / 2;
            scrollView.setLayoutParams(params);
        }

        // i runs from 1 to size, so listeners get 1-based positions: the first row reports 1.
        for (int i = 1; i <= size; i++) {
            SheetItem sheetItem = items.get(i - 1);
            final String strItem = sheetItem.text;
            final SheetItemColor color = sheetItem.color;
            final OnItemClickListener listener = sheetItem.listener;

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(1, 16);
            textView.setGravity(Gravity.CENTER);
            // Background example: three rows without a title get top, middle, bottom; three rows
            // with a title get middle, middle, bottom; a lone row gets bottom with a title and
            // single without one.
            if (size == 1) {
                if (hasTitle) {
                    textView.setBackgroundResource(R.drawable.core_actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.core_actionsheet_single_selector);
                }
            } else {
                if (hasTitle) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.core_actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.core_actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.core_actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.core_actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.core_actionsheet_bottom_selector);
                    }
                }
            }
            // Rows added with a null color fall back to Blue.
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue
                        .getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels, rounding to nearest: a density of 3.0 gives 135.5, which
            // the cast truncates to 135.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, height));
            // Copied into a final local so that each click lambda captures its own row number
            // rather than the loop variable.
            final int position = i;
            textView.setOnClickListener(view -> {
                listener.onItemClick(position);
                dialog.dismiss();
            });

            contentLayout.addView(textView);
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Returns false before build, because the dialog is still null then.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * build must have run first, since populateItems uses the views it looked up.
     */
    public void show() {
        populateItems();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Calling this again inflates a new layout and replaces the dialog and every view field.
     */
    public ActionSheetDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.core_dialog_actionsheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // The frame that receives the custom view on each show.
        contentFrame = view.findViewById(R.id.fl_content);
        // 获取自定义Dialog布局中的控件
        scrollView = view.findViewById(R.id.sv_content);
        contentLayout = view.findViewById(R.id.ll_content);
        titleView = view.findViewById(R.id.tv_title);
        cancelView = view.findViewById(R.id.tv_cancel);
        // The cancel listener runs before the dismiss; with no listener set, the tap only
        // dismisses.
        cancelView.setOnClickListener(view1 -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dialog.dismiss();
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Bottom-start gravity with zero x and y offsets keeps the sheet flush against the
            // bottom edge.
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Needs build first, because titleView is assigned there; call it before show so that hasTitle
     * affects the row backgrounds.
     */
    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    /**
     * Takes a color resource id, not a color value; it is resolved through the context's
     * resources.
     */
    public ActionSheetDialog setCancelTextColor(@ColorRes int colorRes) {
        cancelView.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Items keep insertion order, which sets both the display order and the position numbers; the
     * list is created on the first add.
     */
    public ActionSheetDialog addItem(String strItem, SheetItemColor color,
                                     OnItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public enum SheetItemColor {
        /**
         * Each constant holds a color string that populateItems hands to Color.parseColor.
         */
        Blue("#037BFF"), Red("#FD4A2E"), GREY("#666666"), BLACK("#000000");

        public String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared, so changing name here affects every later sheet row that uses
         * this color.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds one row's text, color and listener exactly as passed to addItem.
     */
    public class SheetItem {
        public String text;
        public OnItemClickListener listener;
        public SheetItemColor color;

        public SheetItem(String text, SheetItemColor color,
                         OnItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface CancelListener {
        void onCancel();
    }
}
