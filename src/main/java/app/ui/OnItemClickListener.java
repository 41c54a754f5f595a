/*
 * Callback for a click on a child view, given the clicked view and its position.
 */
package app.ui;

import android.view.View;

public interface OnItemClickListener {
    /**
     * 子view点击事件监听
     */
    void onItemClick(View view, int postion);
}
