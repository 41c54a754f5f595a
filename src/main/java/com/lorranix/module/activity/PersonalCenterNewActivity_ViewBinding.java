/*
 * Binds the profile activity's view fields to views found under a root view, and clears them again
 * on unbind. The constructor fills every field up front, and unbind sets them back to null once,
 * throwing on a second call.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCenterNewActivity_ViewBinding implements Unbinder {

  /**
   * The bound activity, set to null by unbind; a null value marks the bindings as already cleared.
   */
  public PersonalCenterNewActivity target;

  @UiThread public PersonalCenterNewActivity_ViewBinding(PersonalCenterNewActivity target) {
    // With no root given, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterNewActivity_ViewBinding(PersonalCenterNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the expected
    // class; the quoted field name appears in that error.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", ImageView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlFollow = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    // These two fields are declared as plain View, so they are found without a type check.
    target.viewPrivateLetter = Utils.findRequiredView(source, R.id.view_private_letter, "field 'viewPrivateLetter'");
    target.viewFollow = Utils.findRequiredView(source, R.id.view_follow, "field 'viewFollow'");
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    // Clearing the target before the fields makes a second unbind hit the exception instead of
    // clearing twice.
    PersonalCenterNewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.smartLayout = null;
    target.rcvList = null;
    target.rlNotData = null;
    target.rlTitle = null;
    target.ivBar = null;
    target.tvBarTitle = null;
    target.ivHeader = null;
    target.scrollView = null;
    target.civHead = null;
    target.tvName = null;
    target.rlFollow = null;
    target.ivFollow = null;
    target.viewPrivateLetter = null;
    target.viewFollow = null;
    target.tvPublish = null;
    target.tvPraise = null;
    target.tvFans = null;
  }
}
