/*
 * Butter Knife binding for FriendBaseFragment. The constructor looks up four required views by id
 * in source and stores them in the fragment's fields. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls those fields and its own target reference.
 */
package com.lorranix.module.fragment.friend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.lorranix.weights.DraggingButton;
import com.lorranix.weights.ViewPagerFixedIsCanScroll;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendBaseFragment_ViewBinding implements Unbinder {
  public FriendBaseFragment target;

  @UiThread
  public FriendBaseFragment_ViewBinding(FriendBaseFragment target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixedIsCanScroll.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.dragging_btn, "field 'imgBtn'", DraggingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendBaseFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call fails fast.
    this.target = null;

    target.llSearch = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.imgBtn = null;
  }
}
