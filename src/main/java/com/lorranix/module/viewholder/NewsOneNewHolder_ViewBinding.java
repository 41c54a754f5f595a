/*
 * Connects a NewsOneNewHolder to the child views of its row and later disconnects it. The
 * constructor looks up each of the holder's ten view fields by resource id inside the given root
 * view and assigns it. unbind clears them all and may run only once per binding.
 */
package com.lorranix.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.CircleImageView;
import com.lorranix.weights.RoundedImageView;

public class NewsOneNewHolder_ViewBinding implements Unbinder {

	public NewsOneNewHolder target;

	@UiThread
	public NewsOneNewHolder_ViewBinding(NewsOneNewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent from the row or the view is not of the requested
		// class, so the layout must contain all ten ids with matching types.
		target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
		target.rlItemOne = Utils.findRequiredViewAsType(source, R.id.rl_item_one, "field 'rlItemOne'", RelativeLayout.class);
		target.rlHeadOne = Utils.findRequiredViewAsType(source, R.id.rl_head_one, "field 'rlHeadOne'", RelativeLayout.class);
		target.civHeadOne = Utils.findRequiredViewAsType(source, R.id.civ_head_one, "field 'civHeadOne'", CircleImageView.class);
		target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'tvNameOne'", TextView.class);
		target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
		target.llTagOne = Utils.findRequiredViewAsType(source, R.id.ll_tag_one, "field 'llTagOne'", LinearLayout.class);
		target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", RoundedImageView.class);
		target.ivPlayOne = Utils.findRequiredViewAsType(source, R.id.iv_play_one, "field 'ivPlayOne'", ImageView.class);
		target.viewTopOne = Utils.findRequiredView(source, R.id.view_top_one, "field 'viewTopOne'");
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsOneNewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is released before the fields are cleared, so a second unbind hits the null
		// check above and throws.
		this.target = null;

		// After this the holder's view fields are null, so bind must not be called on it again.
		target.rlOne = null;
		target.rlItemOne = null;
		target.rlHeadOne = null;
		target.civHeadOne = null;
		target.tvNameOne = null;
		target.tvTitleOne = null;
		target.llTagOne = null;
		target.ivOne = null;
		target.ivPlayOne = null;
		target.viewTopOne = null;
	}
}
