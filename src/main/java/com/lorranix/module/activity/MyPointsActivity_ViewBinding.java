/*
 * Fills the four bound view fields of MyPointsActivity from its layout and clears them again. Each
 * lookup finds a view by ID and checks its type; if the view is absent or of the wrong type, the
 * failure names the field. unbind nulls the fields and the target, so a second call throws.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.MyTextView;
import com.lorranix.weights.TitleBarView;

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // Without an explicit root, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", MyTextView.class);
    target.tvTodayScore = Utils.findRequiredViewAsType(source, R.id.tv_today_score, "field 'tvTodayScore'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsActivity target = this.target;
    // The target is cleared first, so any later unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvScore = null;
    target.tvTodayScore = null;
    target.rcvList = null;
  }
}
