/*
 * Connects the three comment-row views to a MediaCommentHolder. The constructor fills civHead,
 * tvName and tvContent from source. unbind sets them back to null and drops target, and a repeated
 * unbind throws IllegalStateException.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;

public class MediaCommentHolder_ViewBinding implements Unbinder {
  public MediaCommentHolder target;

  @UiThread
  public MediaCommentHolder_ViewBinding(MediaCommentHolder target, View source) {
    this.target = target;

    // The call throws if the id is missing or the view is not a CircleImageView; the quoted string
    // names the field in the error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject any later unbind.
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
