/*
 * Binds HomeFindFragment's refresh layout and feed list by id and sets them back to null on
 * unbind; the fragment looks up its header views itself.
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

public class HomeFindFragment_ViewBinding implements Unbinder {
  public HomeFindFragment target;

  @UiThread
  public HomeFindFragment_ViewBinding(HomeFindFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFindFragment target = this.target;
    // Unbinding twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}
