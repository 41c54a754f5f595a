/*
 * Binder that finds the share panel's spacer text view in a root view and assigns it to the
 * activity. unbind clears that field.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class BaseShareActivity_ViewBinding implements Unbinder {
  public BaseShareActivity activity;

  @UiThread
  public BaseShareActivity_ViewBinding(BaseShareActivity activity) {
    // Uses the window's decor view as the root, so the layout must already be inflated.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BaseShareActivity_ViewBinding(BaseShareActivity activity, View source) {
    this.activity = activity;
    // Throws if R.id.tv_view is absent or is not a TextView.
    activity.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShareActivity activity = this.activity;
    // Guards against a second unbind, which throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tvView = null;
  }
}
