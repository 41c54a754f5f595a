/*
 * ButterKnife binding that assigns the tv_name view to DialogHomeTabSetHolder.tvName on
 * construction and sets it to null in unbind(). unbind() throws if the target has already been
 * cleared.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class DialogHomeTabSetHolder_ViewBinding implements Unbinder {
    public DialogHomeTabSetHolder target;

    @UiThread
    public DialogHomeTabSetHolder_ViewBinding(DialogHomeTabSetHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogHomeTabSetHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field, so a repeated call reaches the exception above
        // instead of touching the holder.
        this.target = null;

        target.tvName = null;
    }
}
