/*
 * Finds the JCameraView by its id in the root view and assigns it to the activity's jCameraView
 * field. unbind clears that field. Without an explicit source, the window's decor view is
 * searched. A missing id makes the required lookup fail, and a second unbind throws
 * IllegalStateException.
 */
package com.lorranix.module.activity.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.lorranix.R;

public class PublishCameraActivity_ViewBinding implements Unbinder {
  public PublishCameraActivity activity;

  @UiThread
  public PublishCameraActivity_ViewBinding(PublishCameraActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PublishCameraActivity_ViewBinding(PublishCameraActivity activity, View source) {
    this.activity = activity;

    activity.jCameraView = Utils.findRequiredViewAsType(source, R.id.jCamera_view, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCameraActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used, so any later unbind call reaches
    // the throw above.
    this.activity = null;

    activity.jCameraView = null;
  }
}
