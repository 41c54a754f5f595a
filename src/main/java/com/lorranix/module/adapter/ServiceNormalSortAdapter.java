/*
 * Shows XCThemeLabel entries through BaseRvAdapter and reserves position 0 for a header when one
 * is set. Each row uses the item_service_normal_sort layout and is filled by
 * ServiceNormalSortHolder.bindLabel with the context kept at construction.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.module.viewholder.ServiceNormalSortHolder;

import java.util.List;

public class ServiceNormalSortAdapter extends BaseRvAdapter<XCThemeLabel>{

    /**
     * Keeps the constructor's context for bindLabel, separate from anything BaseRvAdapter stores.
     */
    public Context adapterContext;

    public ServiceNormalSortAdapter(Context context, List<XCThemeLabel> data) {
        super(context, data);
        this.adapterContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a label row and 0 the header slot; with no header every position is type 1.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new ServiceNormalSortHolder(view);
        } else if (viewType == 0) {
            // Empty holder for the header slot; its initView does nothing.
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, XCThemeLabel label) {
        ServiceNormalSortHolder itemHoder = (ServiceNormalSortHolder) holder;
        // The cast relies on createItemViewHolder having built a ServiceNormalSortHolder for type
        // 1.
        itemHoder.bindLabel(label, adapterContext);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_normal_sort;
    }

}
