/*
 * ButterKnife binding that looks up the avatar, name and follow views for HomeFriendHolder and
 * assigns them to its fields. unbind() sets all three to null and can run only once.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;

public class HomeFriendHolder_ViewBinding implements Unbinder {
    public HomeFriendHolder target;

    @UiThread
    public HomeFriendHolder_ViewBinding(HomeFriendHolder target, View source) {
        this.target = target;

        // civHeader must be a CircleImageView in the layout, or findRequiredViewAsType fails when
        // the binding is created.
        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFriendHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the item views after unbinding.
        target.civHeader = null;
        target.tvName = null;
        target.ivFollow = null;
    }
}
