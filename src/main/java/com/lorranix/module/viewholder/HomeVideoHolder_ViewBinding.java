/*
 * Connects HomeVideoHolder's four view fields to the child views of a row and clears them again.
 * The constructor looks up each id under source and assigns the result. unbind sets those fields
 * to null and drops the target. Binding must come first, and unbind can run only once.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.RoundedImageView;

public class HomeVideoHolder_ViewBinding implements Unbinder {
  private HomeVideoHolder target;

  @UiThread
  public HomeVideoHolder_ViewBinding(HomeVideoHolder target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The AsType lookups also check the view's class. A missing view or a wrong type throws, and
    // the error message names the quoted field.
    target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.rivImage = null;
    target.tvTitle = null;
    target.tvClick = null;
  }
}
