/*
 * Copies the fifteen views of the profile and settings layout into MineBaseFragment's fields when
 * constructed, and sets them all to null on unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws when the id is absent or the view has another type. So
 * between binding and unbinding the fragment can use these fields without null checks, and any
 * layout change must keep every id and type listed here.
 */
package com.lorranix.module.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;
import com.lorranix.weights.WiperSwitch;

public class MineBaseFragment_ViewBinding implements Unbinder {
  private MineBaseFragment target;

  @UiThread
  public MineBaseFragment_ViewBinding(MineBaseFragment target, View source) {
    this.target = target;

    // Every view field that MineBaseFragment reads is set in this constructor, from the row
    // listeners in initData to the tvCache update in its handler.
    target.civMineHead = Utils.findRequiredViewAsType(source, R.id.civ_mine_head, "field 'civMineHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", WiperSwitch.class);
    target.rlCache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.rlVersionName = Utils.findRequiredViewAsType(source, R.id.rl_version_name, "field 'rlVersionName'", RelativeLayout.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlUnsubscribe = Utils.findRequiredViewAsType(source, R.id.rl_unsubscribe, "field 'rlUnsubscribe'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBaseFragment target = this.target;
    // A second unbind throws because target was already cleared, so unbinding can happen only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the old view tree be garbage-collected even while the
    // fragment object itself is kept.
    target.civMineHead = null;
    target.tvNickname = null;
    target.rlPublish = null;
    target.rlHistory = null;
    target.rlSwitch = null;
    target.switchButton = null;
    target.rlCache = null;
    target.tvCache = null;
    target.rlVersionName = null;
    target.tvVersionName = null;
    target.rlAbout = null;
    target.rlContact = null;
    target.tvPhone = null;
    target.rlUnsubscribe = null;
    target.tvLogout = null;
  }
}
