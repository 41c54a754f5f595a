/*
 * Copies the fragment's four bound views from the inflated layout into its fields when
 * constructed, and clears those fields again on unbind. ButterKnife's findRequiredViewAsType
 * throws if an id is missing or the view has another type, so any layout change must keep these
 * ids and types.
 */
package com.lorranix.module.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MediaBaseFragment_ViewBinding implements Unbinder {
  private MediaBaseFragment target;

  @UiThread
  public MediaBaseFragment_ViewBinding(MediaBaseFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaBaseFragment target = this.target;
    // Clearing target first makes unbind single-use; a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.smartLayout = null;
    target.rcList = null;
  }
}
