/*
 * Binds the fragment's refresh layout and list fields from the root view by id, failing if either
 * id is missing or of the wrong type, and clears both fields in unbind.
 */
package com.lorranix.module.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  @UiThread
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoFragment target = this.target;
    // A second unbind throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}
