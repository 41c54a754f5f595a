/*
 * Looks up ServiceNormalSortHolder's image and name views under the row view when constructed and
 * nulls them on unbind; an instance can unbind only once.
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

public class ServiceNormalSortHolder_ViewBinding implements Unbinder {
  public ServiceNormalSortHolder holder;

  @UiThread
  public ServiceNormalSortHolder_ViewBinding(ServiceNormalSortHolder holder, View source) {
    this.holder = holder;

    // A missing id or a view of another class throws here, with the quoted field name in the
    // message.
    holder.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.holder first makes a repeated unbind throw.
    ServiceNormalSortHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivImage = null;
    holder.tvName = null;
  }
}
