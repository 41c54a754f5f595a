/*
 * Fills the activity's five view fields from views looked up by ID, and clears them again on
 * unbind.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  public PersonalInformationActivity target;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent or the view has another type. The quoted
    // field name appears in that error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tvPhoneText'", TextView.class);
    target.tvNicknameText = Utils.findRequiredViewAsType(source, R.id.tv_nickname_text, "field 'tvNicknameText'", TextView.class);
    target.tvGenderText = Utils.findRequiredViewAsType(source, R.id.tv_gender_text, "field 'tvGenderText'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind throws. target is nulled before the fields so that any later call detects
    // this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.civHead = null;
    target.tvPhoneText = null;
    target.tvNicknameText = null;
    target.tvGenderText = null;
    target.tvPermission = null;
  }
}
