/*
 * Fills a NotifyHolder's seven view fields from its row layout in the constructor and sets them to
 * null in unbind. viewNum and viewNumMall are fetched as plain View; the other five are checked
 * against their declared class.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;

public class NotifyHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null marks a binding that has already been cleared.
   */
  public NotifyHolder target;

  @UiThread
  public NotifyHolder_ViewBinding(NotifyHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class fails with an exception that names the field.
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    target.viewNum = Utils.findRequiredView(source, R.id.view_num, "field 'viewNum'");
    target.viewNumMall = Utils.findRequiredView(source, R.id.view_num_mall, "field 'viewNumMall'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the holder's references to the views.
    target.rlImage = null;
    target.ivImage = null;
    target.viewNum = null;
    target.viewNumMall = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
