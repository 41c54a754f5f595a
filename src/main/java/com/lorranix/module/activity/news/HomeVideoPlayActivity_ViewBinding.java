/*
 * Fills the smart refresh layout, recycler view and two title icons of HomeVideoPlayActivity, then
 * clears them on unbind. The lookups search under the given root view, or under the window's decor
 * view when only the activity is passed. A missing view or a view of the wrong type fails, and the
 * message names the field. A second unbind throws, because the target is nulled the first time.
 */
package com.lorranix.module.activity.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoPlayActivity_ViewBinding implements Unbinder {
  private HomeVideoPlayActivity target;

  @UiThread
  public HomeVideoPlayActivity_ViewBinding(HomeVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoPlayActivity_ViewBinding(HomeVideoPlayActivity target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    // The recycler view uses the shared ID rcv_list, also used by the points screen, and is stored
    // in mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.ivTitlePost = Utils.findRequiredViewAsType(source, R.id.iv_title_post, "field 'ivTitlePost'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoPlayActivity target = this.target;
    // The guard rejects a repeat unbind after the first one has nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.mRecyclerView = null;
    target.ivTitleLeft = null;
    target.ivTitlePost = null;
  }
}
