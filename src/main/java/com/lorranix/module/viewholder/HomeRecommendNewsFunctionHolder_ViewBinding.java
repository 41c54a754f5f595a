/*
 * ButterKnife binding that finds iv_item as a RoundedImageView, plus the plain view_left and
 * view_right views, for HomeRecommendNewsFunctionHolder. unbind() sets all three to null.
 */
package com.lorranix.module.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.RoundedImageView;

public class HomeRecommendNewsFunctionHolder_ViewBinding implements Unbinder {
    public HomeRecommendNewsFunctionHolder target;

    @UiThread
    public HomeRecommendNewsFunctionHolder_ViewBinding(HomeRecommendNewsFunctionHolder target, View source) {
        this.target = target;

        target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", RoundedImageView.class);
        // view_left and view_right are fetched with findRequiredView, which checks that each view
        // exists but not its type.
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecommendNewsFunctionHolder target = this.target;
        // unbind() works only once: target is cleared first, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItem = null;
        target.viewLeft = null;
        target.viewRight = null;
    }
}
