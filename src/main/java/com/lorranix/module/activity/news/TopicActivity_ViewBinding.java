/*
 * Looks up each of TopicActivity's views by id in a root view (the window's decor view by default)
 * and assigns it to the matching field. It fails if any view is missing or has the wrong type.
 * unbind nulls those fields and may be called only once.
 */
package com.lorranix.module.activity.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.FlowLayout;
import com.lorranix.weights.RoundedImageView;
import com.lorranix.weights.TitleBarView;

public class TopicActivity_ViewBinding implements Unbinder {
  public TopicActivity activity;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity activity) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity activity, View view) {
    this.activity = activity;

    // The quoted field name is used only in the exception message when the view is missing or its
    // type does not match.
    activity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.rivImage = Utils.findRequiredViewAsType(view, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    activity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.flowLayoutLabel = Utils.findRequiredViewAsType(view, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    activity.rcvList = Utils.findRequiredViewAsType(view, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    activity.rlSticky = Utils.findRequiredViewAsType(view, R.id.rl_sticky, "field 'rlSticky'", RelativeLayout.class);
    activity.tvStickyHeaderView = Utils.findRequiredViewAsType(view, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'", TextView.class);
    activity.tvMore = Utils.findRequiredViewAsType(view, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity activity = this.activity;
    // A second call throws, because the activity reference is cleared below before the fields are
    // nulled.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.rivImage = null;
    activity.tvName = null;
    activity.flowLayoutLabel = null;
    activity.rcvList = null;
    activity.rlSticky = null;
    activity.tvStickyHeaderView = null;
    activity.tvMore = null;
  }
}
