/*
 * Connects a NewsThreeNewHolder to the child views of its row and later disconnects it. The
 * constructor looks up eleven views by id in the given root and writes them into the holder.
 * unbind releases the holder and then sets the same eleven fields back to null.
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
import com.lorranix.ninegrid.NineGridView;
import com.lorranix.weights.CircleImageView;

public class NewsThreeNewHolder_ViewBinding implements Unbinder {

	public NewsThreeNewHolder target;

	@UiThread
	public NewsThreeNewHolder_ViewBinding(NewsThreeNewHolder target, View source) {
		this.target = target;

		// Each id must exist in the row with the requested class, or the constructor throws,
		// leaving earlier fields assigned and later ones unset.
		target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
		target.rlItemThree = Utils.findRequiredViewAsType(source, R.id.rl_item_three, "field 'rlItemThree'", RelativeLayout.class);
		target.rlHeadThree = Utils.findRequiredViewAsType(source, R.id.rl_head_three, "field 'rlHeadThree'", RelativeLayout.class);
		target.civHeadThree = Utils.findRequiredViewAsType(source, R.id.civ_head_three, "field 'civHeadThree'", CircleImageView.class);
		target.tvNameThree = Utils.findRequiredViewAsType(source, R.id.tv_name_three, "field 'tvNameThree'", TextView.class);
		target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
		target.llTagThree = Utils.findRequiredViewAsType(source, R.id.ll_tag_three, "field 'llTagThree'", LinearLayout.class);
		target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
		target.ngvThree = Utils.findRequiredViewAsType(source, R.id.ngv_three, "field 'ngvThree'", NineGridView.class);
		target.ivPlayThree = Utils.findRequiredViewAsType(source, R.id.iv_play_three, "field 'ivPlayThree'", ImageView.class);
		target.viewTopThree = Utils.findRequiredView(source, R.id.view_top_three, "field 'viewTopThree'");
	}

	@Override
	@CallSuper
	public void unbind() {
		// unbind is valid once: the first call nulls the reference, and a second call finds null
		// here and throws IllegalStateException.
		NewsThreeNewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// bind must not run on the holder after this point, since its views are gone.
		target.rlThree = null;
		target.rlItemThree = null;
		target.rlHeadThree = null;
		target.civHeadThree = null;
		target.tvNameThree = null;
		target.tvTitleThree = null;
		target.llTagThree = null;
		target.rlImage = null;
		target.ngvThree = null;
		target.ivPlayThree = null;
		target.viewTopThree = null;
	}
}
