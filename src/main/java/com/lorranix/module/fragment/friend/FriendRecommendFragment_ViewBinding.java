/*
 * Butter Knife binding for FriendRecommendFragment. The constructor looks up the refresh layout
 * and the list as required views, and throws if either is missing or has the wrong type. The
 * banner and other header views are not bound here. unbind nulls both bound fields and the target.
 */
package com.lorranix.module.fragment.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendRecommendFragment_ViewBinding implements Unbinder {
  public FriendRecommendFragment target;

  @UiThread
  public FriendRecommendFragment_ViewBinding(FriendRecommendFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRecommendFragment target = this.target;
    // Throws when unbind is called twice, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}
