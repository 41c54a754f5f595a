/*
 * ButterKnife binding that assigns rl_item and iv_bg to FriendModuleImageBtnHolder on construction
 * and sets both to null in unbind(). The type field is not a view, so the holder's constructor
 * sets it and this class never touches it.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class FriendModuleImageBtnHolder_ViewBinding implements Unbinder {
    public FriendModuleImageBtnHolder target;

    @UiThread
    public FriendModuleImageBtnHolder_ViewBinding(FriendModuleImageBtnHolder target, View source) {
        this.target = target;

        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendModuleImageBtnHolder target = this.target;
        // This check stops a second unbind() once target has been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.ivBg = null;
    }
}
