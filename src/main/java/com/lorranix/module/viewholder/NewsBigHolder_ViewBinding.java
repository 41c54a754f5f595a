/*
 * Connects the fifteen views of a NewsBigHolder to their layout ids. The constructor assigns every
 * field from source: twelve are checked against a widget type and three are plain Views. unbind
 * sets the same fifteen fields to null and drops target. The pair must be used in order, construct
 * then unbind once, because a second unbind throws. The three plain views are looked up and
 * cleared in line, space, background order, not in the holder's field order. The order has no
 * effect because each assignment is independent.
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

public class NewsBigHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null afterwards tells unbind the bindings are
   * gone.
   */
  public NewsBigHolder target;

  @UiThread
  public NewsBigHolder_ViewBinding(NewsBigHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing or the view has another type, naming the
    // quoted field. Fields assigned before a failure keep their views.
    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_title_big, "field 'tvTitleBig'", TextView.class);
    target.tvTagRecommendBig = Utils.findRequiredViewAsType(source, R.id.tv_tag_recommend_big, "field 'tvTagRecommendBig'", TextView.class);
    target.tvTagHotBig = Utils.findRequiredViewAsType(source, R.id.tv_tag_hot_big, "field 'tvTagHotBig'", TextView.class);
    target.tvTagEssencesBig = Utils.findRequiredViewAsType(source, R.id.tv_tag_essences_big, "field 'tvTagEssencesBig'", TextView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivVideoBig = Utils.findRequiredViewAsType(source, R.id.iv_video_big, "field 'ivVideoBig'", ImageView.class);
    target.rlOtherBig = Utils.findRequiredViewAsType(source, R.id.rl_other_big, "field 'rlOtherBig'", RelativeLayout.class);
    target.tvOtherTagBig = Utils.findRequiredViewAsType(source, R.id.tv_other_tag_big, "field 'tvOtherTagBig'", TextView.class);
    target.tvOtherBig = Utils.findRequiredViewAsType(source, R.id.tv_other_big, "field 'tvOtherBig'", TextView.class);
    target.rlAdvertBig = Utils.findRequiredViewAsType(source, R.id.rl_advert_big, "field 'rlAdvertBig'", RelativeLayout.class);
    target.tvAdvertTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_advert_title_big, "field 'tvAdvertTitleBig'", TextView.class);
    target.ivAdvertCloseBig = Utils.findRequiredViewAsType(source, R.id.iv_advert_close_big, "field 'ivAdvertCloseBig'", ImageView.class);
    // These three lookups return plain Views, so only presence is checked.
    target.vLineBig = Utils.findRequiredView(source, R.id.v_line_big, "field 'vLineBig'");
    target.vSpaceBig = Utils.findRequiredView(source, R.id.v_space_big, "field 'vSpaceBig'");
    target.vBGBig = Utils.findRequiredView(source, R.id.v_bg_big, "field 'vBGBig'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsBigHolder target = this.target;
    // A repeated unbind stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard holds even if a field assignment below
    // were to fail.
    this.target = null;

    // Each field is nulled so the holder stops referencing the item views after unbind.
    target.tvTitleBig = null;
    target.tvTagRecommendBig = null;
    target.tvTagHotBig = null;
    target.tvTagEssencesBig = null;
    target.ivBig = null;
    target.ivVideoBig = null;
    target.rlOtherBig = null;
    target.tvOtherTagBig = null;
    target.tvOtherBig = null;
    target.rlAdvertBig = null;
    target.tvAdvertTitleBig = null;
    target.ivAdvertCloseBig = null;
    target.vLineBig = null;
    target.vSpaceBig = null;
    target.vBGBig = null;
  }
}
