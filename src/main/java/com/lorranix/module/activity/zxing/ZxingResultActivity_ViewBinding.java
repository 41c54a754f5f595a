/*
 * Butter Knife binder for ZxingResultActivity. It finds the title bar and the result text view
 * under the given root and assigns them to the activity's fields. unbind nulls both fields and
 * throws if called twice.
 */
package com.lorranix.module.activity.zxing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.TitleBarView;

public class ZxingResultActivity_ViewBinding implements Unbinder {
  public ZxingResultActivity target;

  @UiThread
  public ZxingResultActivity_ViewBinding(ZxingResultActivity target) {
    // The one-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingResultActivity_ViewBinding(ZxingResultActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvResult = null;
  }
}
