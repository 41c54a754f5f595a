/*
 * Butter Knife binder for ZxingActivity. It finds ten views under the given root and assigns them
 * to the activity's public fields. findRequiredViewAsType fails if a view is missing or has the
 * wrong type, and its message names the field. Three ids differ from their field names: llPhotos
 * is bound to photos, llLiaght to light and llMineZxing to minezxing. Renaming a layout id
 * therefore means changing the matching line here. unbind sets all ten fields back to null and
 * clears target, so the activity must not touch these views after unbinding.
 */
package com.lorranix.module.activity.zxing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class ZxingActivity_ViewBinding implements Unbinder {
  public ZxingActivity target;

  @UiThread
  public ZxingActivity_ViewBinding(ZxingActivity target) {
    // The one-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingActivity_ViewBinding(ZxingActivity target, View source) {
    this.target = target;

    target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivPhotos = Utils.findRequiredViewAsType(source, R.id.iv_photos, "field 'ivPhotos'", ImageView.class);
    // Containers like this one are the click targets registered in initData, not the icons inside
    // them.
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'llPhotos'", LinearLayout.class);
    target.ivLiaght = Utils.findRequiredViewAsType(source, R.id.iv_liaght, "field 'ivLiaght'", ImageView.class);
    target.tvLiaght = Utils.findRequiredViewAsType(source, R.id.tv_liaght, "field 'tvLiaght'", TextView.class);
    target.llLiaght = Utils.findRequiredViewAsType(source, R.id.light, "field 'llLiaght'", LinearLayout.class);
    target.ivMineZxing = Utils.findRequiredViewAsType(source, R.id.iv_mine_zxing, "field 'ivMineZxing'", ImageView.class);
    target.llMineZxing = Utils.findRequiredViewAsType(source, R.id.minezxing, "field 'llMineZxing'", LinearLayout.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMyContainer = null;
    target.ivBack = null;
    target.ivPhotos = null;
    target.llPhotos = null;
    target.ivLiaght = null;
    target.tvLiaght = null;
    target.llLiaght = null;
    target.ivMineZxing = null;
    target.llMineZxing = null;
    target.tvPermission = null;
  }
}
