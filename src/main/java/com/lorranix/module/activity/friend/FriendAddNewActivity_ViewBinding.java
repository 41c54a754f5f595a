/*
 * Finds the views of the friend-add screen inside a root view and assigns them to the activity's
 * public view fields, then sets those fields back to null in unbind. The one-argument constructor
 * passes the window's decor view to the two-argument one, which does all lookups. ButterKnife's
 * required lookups fail on a missing id or wrong type, so the layout must contain every id used
 * here.
 */
package com.lorranix.module.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.TitleBarView;

public class FriendAddNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null here means the bindings were already cleared.
   */
  public FriendAddNewActivity activity;

  @UiThread
  public FriendAddNewActivity_ViewBinding(FriendAddNewActivity activity) {
    // The decor view is the window's root, so the content view must already be set when this runs
    // or the lookups find nothing.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FriendAddNewActivity_ViewBinding(FriendAddNewActivity activity, View source) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.edClueTitle = Utils.findRequiredViewAsType(source, R.id.ed_clue_title, "field 'edClueTitle'", EditText.class);
    activity.mContent = Utils.findRequiredViewAsType(source, R.id.ed_clue_content, "field 'mContent'", EditText.class);
    activity.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    activity.mAttachView = Utils.findRequiredViewAsType(source, R.id.recycler_attach, "field 'mAttachView'", RecyclerView.class);
    activity.tvGallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tvGallery'", TextView.class);
    activity.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    activity.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    // Bound as a plain View with no type check, unlike the typed lookups above.
    activity.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddNewActivity activity = this.activity;
    // A second unbind call throws instead of silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleBar = null;
    activity.edClueTitle = null;
    activity.mContent = null;
    activity.tvSize = null;
    activity.mAttachView = null;
    activity.tvGallery = null;
    activity.tvCamera = null;
    activity.tvPermission = null;
    activity.viewTransparent = null;
  }
}
