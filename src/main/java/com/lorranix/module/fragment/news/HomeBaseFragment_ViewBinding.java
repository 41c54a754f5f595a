/*
 * Binds HomeBaseFragment's six view fields by id from the inflated layout and sets them back to
 * null on unbind.
 */
package com.lorranix.module.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.ViewPagerFixedIsCanScroll;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeBaseFragment_ViewBinding implements Unbinder {
  public HomeBaseFragment target;

  @UiThread
  public HomeBaseFragment_ViewBinding(HomeBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // quoted field in the message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvHomeSet = Utils.findRequiredViewAsType(source, R.id.tv_home_set, "field 'tvHomeSet'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixedIsCanScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBaseFragment target = this.target;
    // A second unbind call fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, HomeBaseFragment.setupPager sees a null viewPager and returns early.
    target.ivBg = null;
    target.llSearch = null;
    target.ivScan = null;
    target.magicIndicator = null;
    target.tvHomeSet = null;
    target.viewPager = null;
  }
}
