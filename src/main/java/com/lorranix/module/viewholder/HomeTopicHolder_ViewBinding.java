/*
 * Connects a HomeTopicHolder to its layout. The constructor looks up each view id in source and
 * writes the result into the holder's public fields. unbind nulls those fields again, so the
 * holder no longer references the views. One binding can be unbound only once, because the first
 * unbind clears target.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.RoundedImageView;

public class HomeTopicHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  public HomeTopicHolder target;

  @UiThread
  public HomeTopicHolder_ViewBinding(HomeTopicHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view is not a RelativeLayout. Fields assigned before a failure stay set.
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.rlHeadOne = Utils.findRequiredViewAsType(source, R.id.rl_head_one, "field 'rlHeadOne'", RelativeLayout.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.llTagOne = Utils.findRequiredViewAsType(source, R.id.ll_tag_one, "field 'llTagOne'", LinearLayout.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", RoundedImageView.class);
    target.ivPlayOne = Utils.findRequiredViewAsType(source, R.id.iv_play_one, "field 'ivPlayOne'", ImageView.class);
    // This lookup returns a plain View, so only the view's presence is checked, not its type.
    target.viewTopOne = Utils.findRequiredView(source, R.id.view_top_one, "field 'viewTopOne'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicHolder target = this.target;
    // A second unbind call ends here with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind sees null.
    this.target = null;

    target.rlOne = null;
    target.rlHeadOne = null;
    target.tvTitleOne = null;
    target.llTagOne = null;
    target.ivOne = null;
    target.ivPlayOne = null;
    target.viewTopOne = null;
  }
}
