/*
 * Looks up the four views the activity uses by id and assigns them to its public fields, throwing
 * if a view is missing or has the wrong type. unbind clears those fields and throws on a second
 * call.
 */
package com.lorranix.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.ChatInputLayout;
import com.lorranix.weights.MsgRecyclerView;
import com.lorranix.weights.TitleBarView;

public class PrivateLetterActivity_ViewBinding implements Unbinder {
  public PrivateLetterActivity target;

  @UiThread
  public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_msg_list, "field 'mRecyclerView'", MsgRecyclerView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", ChatInputLayout.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any repeated unbind hits the exception above.
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mInputLayout = null;
    target.tvPermission = null;
  }
}
