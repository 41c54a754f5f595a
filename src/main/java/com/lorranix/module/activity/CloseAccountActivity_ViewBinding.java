/*
 * Binder that looks up the back icon and the close-account text by id and writes them into the
 * activity's public fields. unbind nulls them again.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  public CloseAccountActivity activity;

  @UiThread
  public CloseAccountActivity_ViewBinding(CloseAccountActivity activity) {
    // The root is the decor view, so this must run after the content view is set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CloseAccountActivity_ViewBinding(CloseAccountActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws when an id is missing or has another view type, so a layout
    // change without updating this class fails at bind time.
    activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    activity.tvCloseAccount = Utils.findRequiredViewAsType(source, R.id.tv_close_account, "field 'tvCloseAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccountActivity activity = this.activity;
    // Calling unbind twice throws IllegalStateException.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.iv_back = null;
    activity.tvCloseAccount = null;
  }
}
