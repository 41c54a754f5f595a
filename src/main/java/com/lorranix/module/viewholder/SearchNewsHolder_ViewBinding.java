/*
 * Connects a SearchNewsHolder to the views in its row and later releases them. The constructor
 * looks up every bound id under source and writes each view into the matching public holder field,
 * so bindData can only run after construction. unbind drops the holder reference and nulls every
 * field the constructor set. One instance covers one bind and unbind cycle for one holder.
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
import com.lorranix.ninegrid.NineGridView;

public class SearchNewsHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  public SearchNewsHolder holder;

  @UiThread
  public SearchNewsHolder_ViewBinding(SearchNewsHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the given class. A layout missing any of these views therefore fails here instead of
    // inside bindData.
    holder.rlZero = Utils.findRequiredViewAsType(source, R.id.rl_zero, "field 'rlZero'", RelativeLayout.class);
    holder.tvZeroTitle = Utils.findRequiredViewAsType(source, R.id.tv_zero_title, "field 'tvZeroTitle'", TextView.class);
    holder.tvZeroOther = Utils.findRequiredViewAsType(source, R.id.tv_zero_other, "field 'tvZeroOther'", TextView.class);
    holder.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
    holder.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    holder.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    holder.ivBigVideo = Utils.findRequiredViewAsType(source, R.id.iv_big_video, "field 'ivBigVideo'", ImageView.class);
    holder.tvBigOther = Utils.findRequiredViewAsType(source, R.id.tv_big_other, "field 'tvBigOther'", TextView.class);
    holder.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    holder.tvOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_title, "field 'tvOneTitle'", TextView.class);
    holder.tvOneOther = Utils.findRequiredViewAsType(source, R.id.tv_one_other, "field 'tvOneOther'", TextView.class);
    holder.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    holder.ivOneVideo = Utils.findRequiredViewAsType(source, R.id.iv_one_video, "field 'ivOneVideo'", ImageView.class);
    holder.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    holder.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_title, "field 'tvThreeTitle'", TextView.class);
    holder.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    holder.tvThreeOther = Utils.findRequiredViewAsType(source, R.id.tv_three_other, "field 'tvThreeOther'", TextView.class);
    // viewDivider is looked up only as a View, so no class check applies to it.
    holder.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // this.holder is copied and then nulled before the fields are cleared, so a second unbind
    // throws instead of running again.
    SearchNewsHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields drops the holder's references to the row's views.
    holder.rlZero = null;
    holder.tvZeroTitle = null;
    holder.tvZeroOther = null;
    holder.rlBig = null;
    holder.tvBigTitle = null;
    holder.ivBig = null;
    holder.ivBigVideo = null;
    holder.tvBigOther = null;
    holder.rlOne = null;
    holder.tvOneTitle = null;
    holder.tvOneOther = null;
    holder.ivOne = null;
    holder.ivOneVideo = null;
    holder.rlThree = null;
    holder.tvThreeTitle = null;
    holder.nineGridView = null;
    holder.tvThreeOther = null;
    holder.viewDivider = null;
  }
}
