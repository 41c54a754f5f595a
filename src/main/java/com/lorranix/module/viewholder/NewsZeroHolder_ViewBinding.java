/*
 * Connects a NewsZeroHolder to the child views of its row and later disconnects it. The
 * constructor finds thirteen views by resource id inside the given root and stores them in the
 * holder. unbind releases the holder and nulls those thirteen fields.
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

public class NewsZeroHolder_ViewBinding implements Unbinder {

	public NewsZeroHolder target;

	/**
	 * Must run on the UI thread, as the annotation states, since it reads the row's views.
	 */
	@UiThread
	public NewsZeroHolder_ViewBinding(NewsZeroHolder target, View source) {
		this.target = target;

		// A missing id or a view of another class makes the lookup throw, so the layout must
		// contain all thirteen ids with matching types.
		target.tvTitleZero = Utils.findRequiredViewAsType(source, R.id.tv_title_zero, "field 'tvTitleZero'", TextView.class);
		target.tvTagRecommendZero = Utils.findRequiredViewAsType(source, R.id.tv_tag_recommend_zero, "field 'tvTagRecommendZero'", TextView.class);
		target.tvTagHotZero = Utils.findRequiredViewAsType(source, R.id.tv_tag_hot_zero, "field 'tvTagHotZero'", TextView.class);
		target.tvTagEssencesZero = Utils.findRequiredViewAsType(source, R.id.tv_tag_essences_zero, "field 'tvTagEssencesZero'", TextView.class);
		target.rlOtherZero = Utils.findRequiredViewAsType(source, R.id.rl_other_zero, "field 'rlOtherZero'", RelativeLayout.class);
		target.tvOtherTagZero = Utils.findRequiredViewAsType(source, R.id.tv_other_tag_zero, "field 'tvOtherTagZero'", TextView.class);
		target.tvOtherZero = Utils.findRequiredViewAsType(source, R.id.tv_other_zero, "field 'tvOtherZero'", TextView.class);
		target.rlAdvertZero = Utils.findRequiredViewAsType(source, R.id.rl_advert_zero, "field 'rlAdvertZero'", RelativeLayout.class);
		target.tvAdvertTitleZero = Utils.findRequiredViewAsType(source, R.id.tv_advert_title_zero, "field 'tvAdvertTitleZero'", TextView.class);
		target.ivAdvertCloseZero = Utils.findRequiredViewAsType(source, R.id.iv_advert_close_zero, "field 'ivAdvertCloseZero'", ImageView.class);
		// These three are stored as plain View and are found without a class check.
		target.vLineZero = Utils.findRequiredView(source, R.id.v_line_zero, "field 'vLineZero'");
		target.vSpaceZero = Utils.findRequiredView(source, R.id.v_space_zero, "field 'vSpaceZero'");
		target.vBGZero = Utils.findRequiredView(source, R.id.v_bg_zero, "field 'vBGZero'");
	}

	@Override
	@CallSuper
	public void unbind() {
		// A null target means unbind already ran; the second call throws instead of silently
		// passing.
		NewsZeroHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this, any bind on the holder would meet null views.
		target.tvTitleZero = null;
		target.tvTagRecommendZero = null;
		target.tvTagHotZero = null;
		target.tvTagEssencesZero = null;
		target.rlOtherZero = null;
		target.tvOtherTagZero = null;
		target.tvOtherZero = null;
		target.rlAdvertZero = null;
		target.tvAdvertTitleZero = null;
		target.ivAdvertCloseZero = null;
		target.vLineZero = null;
		target.vSpaceZero = null;
		target.vBGZero = null;
	}
}
