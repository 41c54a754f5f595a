/*
 * ButterKnife binding for CollectionHolder. The constructor looks up each annotated view in source
 * by id and assigns it to the holder's field, and unbind() later sets those fields to null. Each
 * binding serves one holder and can be unbound only once.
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

public class CollectionHolder_ViewBinding implements Unbinder {
    public CollectionHolder target;

    @UiThread
    public CollectionHolder_ViewBinding(CollectionHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, so a
        // layout mismatch shows up when the binding is created.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionHolder target = this.target;
        // A second unbind() throws here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelect = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvTime = null;
    }
}
