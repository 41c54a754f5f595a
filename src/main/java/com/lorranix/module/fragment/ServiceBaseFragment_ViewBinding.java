/*
 * Looks up the six views that ServiceBaseFragment uses in a root view and assigns them to its
 * fields, then clears those fields on unbind so the fragment no longer holds the views. Each
 * lookup fails, naming the field, if its id is absent or its view has a different type.
 */
package com.lorranix.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceBaseFragment_ViewBinding implements Unbinder {
  public ServiceBaseFragment target;

  @UiThread
  public ServiceBaseFragment_ViewBinding(ServiceBaseFragment target, View source) {
    this.target = target;

    target.civMineHead = Utils.findRequiredViewAsType(source, R.id.civ_mine_head, "field 'civMineHead'", CircleImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.rcvHot = Utils.findRequiredViewAsType(source, R.id.rcv_hot, "field 'rcvHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBaseFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment keeps no reference to the released view tree.
    target.civMineHead = null;
    target.ivScan = null;
    target.tvWeather = null;
    target.smartLayout = null;
    target.rvService = null;
    target.rcvHot = null;
  }
}
