/*
 * Binds UpLoadAttachHolder's four view fields to views found under the row view and releases them
 * on unbind, after which the binding cannot be unbound again.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.ninegrid.NineGridViewWrapper;

public class UpLoadAttachHolder_ViewBinding implements Unbinder {
  public UpLoadAttachHolder holder;

  @UiThread
  public UpLoadAttachHolder_ViewBinding(UpLoadAttachHolder holder, View source) {
    this.holder = holder;

    // The frame and image lookups also check the view's class; a mismatch or a missing id throws
    // with the quoted field name.
    holder.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", FrameLayout.class);
    holder.remoteImageView = Utils.findRequiredViewAsType(source, R.id.square_image_view, "field 'remoteImageView'", NineGridViewWrapper.class);
    // delete and ivPlay only need to exist, because they are taken as plain View.
    holder.delete = Utils.findRequiredView(source, R.id.fl_delete, "field 'delete'");
    holder.ivPlay = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.holder is nulled before the fields, so a repeated unbind reaches the exception.
    UpLoadAttachHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.rlImage = null;
    holder.remoteImageView = null;
    holder.delete = null;
    holder.ivPlay = null;
  }
}
