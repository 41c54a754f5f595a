/*
 * Binds the four views of a ServiceFunctionAdapter.ViewHolder by id in the ButterKnife Unbinder
 * form. The constructor looks each id up in the source view and assigns the matching field. unbind
 * nulls those fields and the stored target.
 */
package com.lorranix.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class ServiceFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceFunctionAdapter.ViewHolder target;

  @UiThread
  public ServiceFunctionAdapter$ViewHolder_ViewBinding(ServiceFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.llQuick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'llQuick'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFunctionAdapter.ViewHolder target = this.target;
    // Because target is cleared just below, a second unbind call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQuick = null;
    target.ivImage = null;
    target.tvName = null;
    target.ivDel = null;
  }
}
