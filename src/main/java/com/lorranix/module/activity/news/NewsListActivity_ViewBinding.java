/*
 * Binds the news list screen's title bar, refresh layout and RecyclerView by id into the
 * activity's public fields, and clears them in unbind. The one-argument constructor searches the
 * window's decor view, so the content view must be set first. Each required lookup fails on a
 * missing id or wrong type. Calling unbind twice throws IllegalStateException.
 */
package com.lorranix.module.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
  public NewsListActivity activity;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity activity, View source) {
    this.activity = activity;

    // These three fields must be bound before NewsListActivity's initData and initListener use
    // them.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    activity.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity activity = this.activity;
    // A null reference means unbind already ran, so it throws instead of clearing again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleBar = null;
    activity.smartLayout = null;
    activity.rcList = null;
  }
}
