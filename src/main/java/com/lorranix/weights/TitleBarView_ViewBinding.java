/*
 * Fills each of TitleBarView's seventeen bound child fields by looking up its id in a source view,
 * then nulls those fields again on unbind. Each lookup uses ButterKnife's Utils helpers, which
 * fail if the id is missing. The typed helpers also fail if the view has the wrong type, and the
 * quoted field name identifies which binding failed. The single-argument constructor uses the
 * target as its own source, which matches TitleBarView inflating its layout into itself.
 */
package com.lorranix.weights;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class TitleBarView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind sets it to null, which marks this binding as used up.
   */
  public TitleBarView target;

  @UiThread
  public TitleBarView_ViewBinding(TitleBarView target) {
    // The target is also the root searched for ids, because TitleBarView's children are attached
    // directly to it.
    this(target, target);
  }

  @UiThread
  public TitleBarView_ViewBinding(TitleBarView target, View source) {
    this.target = target;

    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.ivTitleLeftClose = Utils.findRequiredViewAsType(source, R.id.iv_title_left_close, "field 'ivTitleLeftClose'", ImageView.class);
    target.tvTitleLeftSmall = Utils.findRequiredViewAsType(source, R.id.tv_title_left_small, "field 'tvTitleLeftSmall'", TextView.class);
    target.rlTitleLeftLarge = Utils.findRequiredViewAsType(source, R.id.rl_title_left_large, "field 'rlTitleLeftLarge'", RelativeLayout.class);
    target.tvTitleLeftLarge = Utils.findRequiredViewAsType(source, R.id.tv_title_left_large, "field 'tvTitleLeftLarge'", TextView.class);
    // The divider and spacer are declared as plain View, so they use the lookup without a type
    // cast.
    target.viewTitleLeftLargeDivider = Utils.findRequiredView(source, R.id.view_title_left_large_divider, "field 'viewTitleLeftLargeDivider'");
    target.viewStation = Utils.findRequiredView(source, R.id.view_station, "field 'viewStation'");
    target.llTitleCentreSearch = Utils.findRequiredViewAsType(source, R.id.ll_title_centre_search, "field 'llTitleCentreSearch'", LinearLayout.class);
    target.ivTitleCentreSearch = Utils.findRequiredViewAsType(source, R.id.iv_title_centre_search, "field 'ivTitleCentreSearch'", ImageView.class);
    target.tvTitleCentreSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_title_centre_search_hint, "field 'tvTitleCentreSearchHint'", TextView.class);
    target.tvLooperTheme = Utils.findRequiredViewAsType(source, R.id.tv_looper_theme, "field 'tvLooperTheme'", LooperThemeTextView.class);
    target.etTitleCentreSearch = Utils.findRequiredViewAsType(source, R.id.et_title_centre_search, "field 'etTitleCentreSearch'", EditTextWithDel.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_title_right_btn, "field 'tvTitleRightBtn'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleRightPost = Utils.findRequiredViewAsType(source, R.id.iv_title_right_post, "field 'ivTitleRightPost'", ImageView.class);
    target.tvTitleCentre = Utils.findRequiredViewAsType(source, R.id.tv_title_centre, "field 'tvTitleCentre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing the fields, so the target is released even
    // if nulling a field were to fail.
    this.target = null;

    // After this point, TitleBarView setters that touch these fields would throw
    // NullPointerException, so they must not be called once unbound.
    target.ivTitleLeft = null;
    target.ivTitleLeftClose = null;
    target.tvTitleLeftSmall = null;
    target.rlTitleLeftLarge = null;
    target.tvTitleLeftLarge = null;
    target.viewTitleLeftLargeDivider = null;
    target.viewStation = null;
    target.llTitleCentreSearch = null;
    target.ivTitleCentreSearch = null;
    target.tvTitleCentreSearchHint = null;
    target.tvLooperTheme = null;
    target.etTitleCentreSearch = null;
    target.tvTitleRight = null;
    target.tvTitleRightBtn = null;
    target.ivTitleRight = null;
    target.ivTitleRightPost = null;
    target.tvTitleCentre = null;
  }
}
