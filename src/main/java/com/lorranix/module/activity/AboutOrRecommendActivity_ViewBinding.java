/*
 * Binder that looks up the about screen's four views by id under a root view and writes them into
 * the activity's public fields. unbind later sets those fields back to null.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class AboutOrRecommendActivity_ViewBinding implements Unbinder {
  public AboutOrRecommendActivity activity;

  @UiThread
  public AboutOrRecommendActivity_ViewBinding(AboutOrRecommendActivity activity) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AboutOrRecommendActivity_ViewBinding(AboutOrRecommendActivity activity, View source) {
    this.activity = activity;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, so every id here must exist in the layout.
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    activity.tvLicenseAgreement = Utils.findRequiredViewAsType(source, R.id.tv_license_agreement, "field 'tvLicenseAgreement'", TextView.class);
    activity.tvPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutOrRecommendActivity activity = this.activity;
    // A binder can be cleared only once; a second unbind throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.ivBack = null;
    activity.tvVersionName = null;
    activity.tvLicenseAgreement = null;
    activity.tvPrivacyAgreement = null;
  }
}
