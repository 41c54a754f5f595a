/*
 * Binder that finds the title bar, progress web view, checkbox and close text by id and assigns
 * them into the activity. unbind sets all four fields back to null.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.ProgressWebView;
import com.lorranix.weights.TitleBarView;

public class CloseAccountBrowserActivity_ViewBinding implements Unbinder {
  public CloseAccountBrowserActivity activity;

  @UiThread
  public CloseAccountBrowserActivity_ViewBinding(CloseAccountBrowserActivity activity) {
    // Resolves the views under the decor view, so the layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CloseAccountBrowserActivity_ViewBinding(CloseAccountBrowserActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws if the id is missing or the view cannot be cast, so ProgressWebView and
    // TitleBarView must be the actual layout types.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.progressWebView = Utils.findRequiredViewAsType(source, R.id.progress_web_view, "field 'progressWebView'", ProgressWebView.class);
    activity.cbClose = Utils.findRequiredViewAsType(source, R.id.cb_close, "field 'cbClose'", CheckBox.class);
    activity.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccountBrowserActivity activity = this.activity;
    // The activity reference doubles as a used flag: once it is cleared, another unbind throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // The activity's fields are nulled only after the reference is cleared, so a failed second
    // call leaves them untouched.
    activity.titleBar = null;
    activity.progressWebView = null;
    activity.cbClose = null;
    activity.tvClose = null;
  }
}
