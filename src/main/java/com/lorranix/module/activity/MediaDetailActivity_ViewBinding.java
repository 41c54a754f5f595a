/*
 * Assigns the six views of MediaDetailActivity to its public fields by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument form takes any root. After unbind the binding holds no target, and a second unbind
 * throws.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lorranix.R;
import com.lorranix.weights.DraggingButton;
import com.lorranix.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MediaDetailActivity_ViewBinding implements Unbinder {
  public MediaDetailActivity target;

  @UiThread
  public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaDetailActivity_ViewBinding(MediaDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field type. The quoted
    // string names the field in the error raised when the view is missing or has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.dragging_btn, "field 'imgBtn'", DraggingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlVideo = null;
    target.jzVideo = null;
    target.smartLayout = null;
    target.rcvList = null;
    target.imgBtn = null;
  }
}
