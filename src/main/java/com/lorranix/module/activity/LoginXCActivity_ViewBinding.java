/*
 * Fills LoginXCActivity's view fields by looking each id up under a root view, and sets them back
 * to null on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup fails at once if the id is missing or the view cannot be cast to the declared type,
 * including the custom EditTextWithDel and CountDownButton.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CountDownButton;
import com.lorranix.weights.EditTextWithDel;

public class LoginXCActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind so the binding no longer holds it.
   */
  public LoginXCActivity target;

  @UiThread
  public LoginXCActivity_ViewBinding(LoginXCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginXCActivity_ViewBinding(LoginXCActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithDel.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextWithDel.class);
    target.cdbCode = Utils.findRequiredViewAsType(source, R.id.cdb_code, "field 'cdbCode'", CountDownButton.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_check_box, "field 'llCheckBox'", LinearLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvAgreementPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_agreement_privacy, "field 'tvAgreementPrivacy'", TextView.class);
    target.tvAgreementUser = Utils.findRequiredViewAsType(source, R.id.tv_agreement_user, "field 'tvAgreementUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginXCActivity target = this.target;
    // Calling unbind a second time throws, so it must run exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.cdbCode = null;
    target.tvLogin = null;
    target.llCheckBox = null;
    target.cbSelect = null;
    target.tvAgreementPrivacy = null;
    target.tvAgreementUser = null;
  }
}
