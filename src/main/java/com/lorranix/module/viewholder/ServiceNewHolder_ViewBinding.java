/*
 * Fills ServiceNewHolder's three view fields from the row view when constructed and clears them
 * again in unbind, which can succeed only once.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class ServiceNewHolder_ViewBinding implements Unbinder {
  public ServiceNewHolder holder;

  @UiThread
  public ServiceNewHolder_ViewBinding(ServiceNewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws, citing the quoted field name, when the id is missing under source or the
    // view has another class.
    holder.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.holder is cleared before the fields, so any later unbind call throws the
    // IllegalStateException below.
    ServiceNewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivTheme = null;
    holder.tvTitle = null;
    holder.tvContent = null;
  }
}
