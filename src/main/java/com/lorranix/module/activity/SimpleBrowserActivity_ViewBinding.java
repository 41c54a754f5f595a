/*
 * Binds six views of SimpleBrowserActivity, among them a web view, a video container and a
 * permission text, into its fields, and nulls them all on unbind. Views are looked up from the
 * window's decor view unless another root is passed in.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.ProgressWebView;
import com.lorranix.weights.TitleBarView;

public class SimpleBrowserActivity_ViewBinding implements Unbinder {
  public SimpleBrowserActivity target;

  @UiThread
  public SimpleBrowserActivity_ViewBinding(SimpleBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleBrowserActivity_ViewBinding(SimpleBrowserActivity target, View source) {
    this.target = target;

    // viewHeaderBg is fetched as a plain View, so any view type with that id is accepted; the
    // other five are also checked against their class.
    target.viewHeaderBg = Utils.findRequiredView(source, R.id.view_header_bg, "field 'viewHeaderBg'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progress_web_view, "field 'progressWebView'", ProgressWebView.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleBrowserActivity target = this.target;
    // A second unbind call fails at once rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBg = null;
    target.titleBar = null;
    target.progressWebView = null;
    target.rlWeb = null;
    target.flVideo = null;
    target.tvPermission = null;
  }
}
