/*
 * Connects a NewsThreeHolder to the child views of its row and later disconnects it. The
 * constructor finds fourteen views by resource id inside the given root and stores them in the
 * holder's fields. unbind nulls the same fourteen fields, and a binding can be unbound only once.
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

public class NewsThreeHolder_ViewBinding implements Unbinder {

	/**
	 * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
	 */
	public NewsThreeHolder target;

	@UiThread
	public NewsThreeHolder_ViewBinding(NewsThreeHolder target, View source) {
		this.target = target;

		// Every lookup is required: a missing id or a view of another class makes the constructor
		// throw, so the row layout must define all fourteen ids with matching types.
		target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
		target.tvTagRecommendThree = Utils.findRequiredViewAsType(source, R.id.tv_tag_recommend_three, "field 'tvTagRecommendThree'", TextView.class);
		target.tvTagHotThree = Utils.findRequiredViewAsType(source, R.id.tv_tag_hot_three, "field 'tvTagHotThree'", TextView.class);
		target.tvTagEssencesThree = Utils.findRequiredViewAsType(source, R.id.tv_tag_essences_three, "field 'tvTagEssencesThree'", TextView.class);
		target.ngvThree = Utils.findRequiredViewAsType(source, R.id.ngv_three, "field 'ngvThree'", NineGridView.class);
		target.rlOtherThree = Utils.findRequiredViewAsType(source, R.id.rl_other_three, "field 'rlOtherThree'", RelativeLayout.class);
		target.tvOtherTagThree = Utils.findRequiredViewAsType(source, R.id.tv_other_tag_three, "field 'tvOtherTagThree'", TextView.class);
		target.tvOtherThree = Utils.findRequiredViewAsType(source, R.id.tv_other_three, "field 'tvOtherThree'", TextView.class);
		target.rlAdvertThree = Utils.findRequiredViewAsType(source, R.id.rl_advert_three, "field 'rlAdvertThree'", RelativeLayout.class);
		target.tvAdvertTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_advert_title_three, "field 'tvAdvertTitleThree'", TextView.class);
		target.ivAdvertCloseThree = Utils.findRequiredViewAsType(source, R.id.iv_advert_close_three, "field 'ivAdvertCloseThree'", ImageView.class);
		// The last three views are kept as plain View, so they are found without a type check.
		target.vLineThree = Utils.findRequiredView(source, R.id.v_line_three, "field 'vLineThree'");
		target.vSpaceThree = Utils.findRequiredView(source, R.id.v_space_three, "field 'vSpaceThree'");
		target.vBGThree = Utils.findRequiredView(source, R.id.v_bg_three, "field 'vBGThree'");
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsThreeHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the reference first makes a repeated unbind throw at the check above instead of
		// nulling the fields twice.
		this.target = null;

		// From here on, bind on the holder would meet null views.
		target.tvTitleThree = null;
		target.tvTagRecommendThree = null;
		target.tvTagHotThree = null;
		target.tvTagEssencesThree = null;
		target.ngvThree = null;
		target.rlOtherThree = null;
		target.tvOtherTagThree = null;
		target.tvOtherThree = null;
		target.rlAdvertThree = null;
		target.tvAdvertTitleThree = null;
		target.ivAdvertCloseThree = null;
		target.vLineThree = null;
		target.vSpaceThree = null;
		target.vBGThree = null;
	}
}
