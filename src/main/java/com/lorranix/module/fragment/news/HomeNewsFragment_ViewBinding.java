/*
 * Connects a HomeNewsFragment to its layout. The constructor finds the refresh layout and the
 * recycler view under the source view, casts them and writes them into the fragment's fields.
 * unbind later sets those fields back to null.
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

public class HomeNewsFragment_ViewBinding implements Unbinder {
  public HomeNewsFragment target;

  @UiThread
  public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsFragment target = this.target;
    // Because target is cleared first, any second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}
