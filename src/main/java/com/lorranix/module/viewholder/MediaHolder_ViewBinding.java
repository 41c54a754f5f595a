/*
 * Connects the five media-card views to a MediaHolder. The constructor looks up each id in source
 * and stores the view in the matching public field. unbind nulls the same five fields and drops
 * target, so a repeated call throws.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.RoundedImageView;

public class MediaHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding already released.
   */
  public MediaHolder target;

  @UiThread
  public MediaHolder_ViewBinding(MediaHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a RoundedImageView makes this throw, naming the quoted
    // field.
    target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivImage = null;
    target.tvTitle = null;
    target.tvStart = null;
    target.tvTag = null;
    target.tvClick = null;
  }
}
