/*
 * Binds UpdateNickActivity's nickname field and save button by id, searching the window's decor
 * view by default, and nulls both fields on unbind. Either view missing or of the wrong type
 * throws during binding.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.EditTextWithDel;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  public UpdateNickActivity target;

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target, View source) {
    this.target = target;

    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditTextWithDel.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.tvSave = null;
  }
}
