/*
 * Connects the fifteen views of a NewsOneHolder to their layout ids. The constructor assigns every
 * field from source: twelve are type-checked widgets and three are plain Views. unbind nulls the
 * same fifteen fields and drops target. Use must run construct then unbind once; a second unbind
 * throws. The three plain views are handled in line, space, background order rather than the
 * holder's field order. That order has no effect because each assignment is independent.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;

public class NewsOneHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  public NewsOneHolder target;

  @UiThread
  public NewsOneHolder_ViewBinding(NewsOneHolder target, View source) {
    this.target = target;

    // A typed lookup throws if the id is absent or the view is the wrong type, naming the quoted
    // field. Any fields assigned before the failure keep their views.
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTagRecommendOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_recommend_one, "field 'tvTagRecommendOne'", TextView.class);
    target.tvTagHotOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_hot_one, "field 'tvTagHotOne'", TextView.class);
    target.tvTagEssencesOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_essences_one, "field 'tvTagEssencesOne'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivVideoOne = Utils.findRequiredViewAsType(source, R.id.iv_video_one, "field 'ivVideoOne'", ImageView.class);
    target.rlOtherOne = Utils.findRequiredViewAsType(source, R.id.rl_other_one, "field 'rlOtherOne'", RelativeLayout.class);
    target.tvOtherTagOne = Utils.findRequiredViewAsType(source, R.id.tv_other_tag_one, "field 'tvOtherTagOne'", TextView.class);
    target.tvOtherOne = Utils.findRequiredViewAsType(source, R.id.tv_other_one, "field 'tvOtherOne'", TextView.class);
    target.rlAdvertOne = Utils.findRequiredViewAsType(source, R.id.rl_advert_one, "field 'rlAdvertOne'", RelativeLayout.class);
    target.tvAdvertTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_advert_title_one, "field 'tvAdvertTitleOne'", TextView.class);
    target.ivAdvertCloseOne = Utils.findRequiredViewAsType(source, R.id.iv_advert_close_one, "field 'ivAdvertCloseOne'", ImageView.class);
    // Plain View lookups check only that the id exists in source.
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.vSpaceOne = Utils.findRequiredView(source, R.id.v_space_one, "field 'vSpaceOne'");
    target.vBGOne = Utils.findRequiredView(source, R.id.v_bg_one, "field 'vBGOne'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsOneHolder target = this.target;
    // A second unbind call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above rejects every later call.
    this.target = null;

    // Nulling each field releases the holder's references to the item views.
    target.tvTitleOne = null;
    target.tvTagRecommendOne = null;
    target.tvTagHotOne = null;
    target.tvTagEssencesOne = null;
    target.ivOne = null;
    target.ivVideoOne = null;
    target.rlOtherOne = null;
    target.tvOtherTagOne = null;
    target.tvOtherOne = null;
    target.rlAdvertOne = null;
    target.tvAdvertTitleOne = null;
    target.ivAdvertCloseOne = null;
    target.vLineOne = null;
    target.vSpaceOne = null;
    target.vBGOne = null;
  }
}
