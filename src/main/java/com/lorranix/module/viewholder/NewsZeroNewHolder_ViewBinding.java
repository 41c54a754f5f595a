/*
 * Attaches a NewsZeroNewHolder to its row layout. The constructor finds each annotated view by id
 * inside source and stores it in the holder's public fields, and unbind later sets those fields
 * back to null. The holder's bind needs the constructor to have run first, and each binding object
 * can be unbound only once.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;

public class NewsZeroNewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null to mark the binding as cleared.
   */
  public NewsZeroNewHolder target;

  @UiThread
  public NewsZeroNewHolder_ViewBinding(NewsZeroNewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with an exception, and the quoted field
    // name goes into its message.
    target.rlZero = Utils.findRequiredViewAsType(source, R.id.rl_zero, "field 'rlZero'", RelativeLayout.class);
    target.rlItemZero = Utils.findRequiredViewAsType(source, R.id.rl_item_zero, "field 'rlItemZero'", RelativeLayout.class);
    target.rlHeadZero = Utils.findRequiredViewAsType(source, R.id.rl_head_zero, "field 'rlHeadZero'", RelativeLayout.class);
    target.civHeadZero = Utils.findRequiredViewAsType(source, R.id.civ_head_zero, "field 'civHeadZero'", CircleImageView.class);
    target.tvNameZero = Utils.findRequiredViewAsType(source, R.id.tv_name_zero, "field 'tvNameZero'", TextView.class);
    target.tvTitleZero = Utils.findRequiredViewAsType(source, R.id.tv_title_zero, "field 'tvTitleZero'", TextView.class);
    target.llTagZero = Utils.findRequiredViewAsType(source, R.id.ll_tag_zero, "field 'llTagZero'", LinearLayout.class);
    // Fetched as a plain View, so no class check is made for this one.
    target.viewTopZero = Utils.findRequiredView(source, R.id.view_top_zero, "field 'viewTopZero'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsZeroNewHolder target = this.target;
    // A second unbind call reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the holder from holding references to the views after
    // unbinding.
    target.rlZero = null;
    target.rlItemZero = null;
    target.rlHeadZero = null;
    target.civHeadZero = null;
    target.tvNameZero = null;
    target.tvTitleZero = null;
    target.llTagZero = null;
    target.viewTopZero = null;
  }
}
