/*
 * Resizes an activity's root content view so that it ends above the soft keyboard. A global layout
 * listener records the view's full height on the first layout. On each layout it compares that
 * height with the window's visible frame, shrinking or restoring the view's height.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;

public class SoftInputAdjuster {
    public Activity activity;
    public View contentView;
    public int fullHeight;
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentParams;
    public boolean firstLayout = true;
    public int visibleTop;

    /**
     * 安装软键盘适配器
     */
    public static void install(Activity activity) {
        new SoftInputAdjuster(activity);
    }

    public SoftInputAdjuster(Activity activity) {
        this.activity = activity;
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (firstLayout) {
                                    fullHeight = contentView.getHeight();
                                    firstLayout = false;
                                }
                                resizeForKeyboard();
                            }
                        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * lastVisibleHeight starts at 0, so the first pass always sets a height. When more than a
     * quarter of fullHeight is covered, the view shrinks to the visible height: fullHeight 2000
     * and visible 1200 leave 800 covered, which is over 500, so height becomes 1200. The status
     * bar height is added when the visible frame starts below the screen top.
     */
    private void resizeForKeyboard() {
        int currentVisibleHeight = measureVisibleHeight();
        if (currentVisibleHeight != lastVisibleHeight) {
            int statusBarHeight = fullHeight - currentVisibleHeight; // 可以理解为输入法或者平板键盘的高度
            if (statusBarHeight > (fullHeight / 4)) {
                if (visibleTop > 0) {
                    contentParams.height =
                            (fullHeight - statusBarHeight + BarUtils.getStatusBarHeight());
                } else {
                    contentParams.height = (fullHeight - statusBarHeight);
                }
            } else {
                contentParams.height = fullHeight;
            }

            contentView.requestLayout();
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    /**
     * Also stores the frame's top in visibleTop, which resizeForKeyboard reads only after calling
     * this.
     */
    private int measureVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        visibleTop = r.top;
        return r.bottom - r.top;
    }
}
