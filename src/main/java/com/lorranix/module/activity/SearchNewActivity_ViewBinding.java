/*
 * Copies each of SearchNewActivity's ten bound views into its public fields by resource id, and
 * clears them again on unbind. The single-argument constructor searches from the window's decor
 * view, so the activity's content view must already be set. Every lookup is required: a missing
 * view or one of the wrong type throws during binding.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.EditTextWithDel;
import com.lorranix.weights.ViewPagerFixedIsCanScroll;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchNewActivity_ViewBinding implements Unbinder {
  public SearchNewActivity target;

  @UiThread
  public SearchNewActivity_ViewBinding(SearchNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewActivity_ViewBinding(SearchNewActivity target, View source) {
    this.target = target;

    // The description string names the field for the exception message when the lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_title_centre_search, "field 'etSearch'", EditTextWithDel.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlInitial = Utils.findRequiredViewAsType(source, R.id.rl_initial, "field 'rlInitial'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.rcvHistory = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'rcvHistory'", RecyclerView.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixedIsCanScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so the binding keeps no
    // reference to the activity afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.rlInitial = null;
    target.rlHistory = null;
    target.rcvHistory = null;
    target.tvNoHistory = null;
    target.rlSearch = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
