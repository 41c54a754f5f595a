/*
 * Assigns MyPointsHolder's five view fields from a row view and clears them later. The constructor
 * needs a row that holds all five ids with matching view types; otherwise the lookup throws and
 * names the field. unbind then sets every field to null, so the holder no longer refers to those
 * views.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class MyPointsHolder_ViewBinding implements Unbinder {
  private MyPointsHolder target;

  @UiThread
  public MyPointsHolder_ViewBinding(MyPointsHolder target, View source) {
    // The target is kept so that unbind knows which holder to clear.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.pbScore = Utils.findRequiredViewAsType(source, R.id.pb_score, "field 'pbScore'", ProgressBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw, so the bindings are
    // cleared only once.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.pbScore = null;
    target.tvStatus = null;
    target.tvOperation = null;
  }
}
