/*
 * Binds the four PointsHolder view fields from the row layout by id in the constructor and clears
 * them in unbind. unbind throws IllegalStateException on a second call, because the first call
 * sets target to null.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class PointsHolder_ViewBinding implements Unbinder {
  public PointsHolder target;

  @UiThread
  public PointsHolder_ViewBinding(PointsHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has a different class.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.tvNum = null;
    target.viewDivider = null;
  }
}
