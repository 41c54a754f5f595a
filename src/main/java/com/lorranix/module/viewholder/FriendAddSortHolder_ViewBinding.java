/*
 * ButterKnife binding that wires five FriendAddSortHolder fields from source by id and sets them
 * to null again in unbind(). One binding serves one holder, and calling unbind() twice throws.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;

public class FriendAddSortHolder_ViewBinding implements Unbinder {
    public FriendAddSortHolder target;

    @UiThread
    public FriendAddSortHolder_ViewBinding(FriendAddSortHolder target, View source) {
        this.target = target;

        // viewLeft and viewRight are typed as plain View, so findRequiredView checks only that
        // they exist. The other three go through findRequiredViewAsType, which also fails on a
        // type mismatch.
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.civImage = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'civImage'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendAddSortHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the item views once the binding is
        // unbound.
        target.viewLeft = null;
        target.viewRight = null;
        target.rlItem = null;
        target.civImage = null;
        target.tvTitle = null;
    }
}
