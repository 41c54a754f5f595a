/*
 * ButterKnife binding that assigns the tv_title TextView to HomeHotHolder.tvTitle when it is
 * constructed. unbind() sets the field back to null and throws IllegalStateException on a second
 * call.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class HomeHotHolder_ViewBinding implements Unbinder {
    public HomeHotHolder target;

    @UiThread
    public HomeHotHolder_ViewBinding(HomeHotHolder target, View source) {
        this.target = target;

        // Creating the binding fails if the layout lacks tv_title or if that view is not a
        // TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
