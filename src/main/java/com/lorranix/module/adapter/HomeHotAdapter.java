/*
 * Renders NewsBean items as hot-list rows from item_home_hot, each created and bound by a
 * HomeHotHolder using the adapter's context. If a header view is present, position 0 becomes type
 * 0 with an empty holder and the remaining positions stay type 1.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.viewholder.HomeHotHolder;

import java.util.List;

public class HomeHotAdapter extends BaseRvAdapter<NewsBean> {

    public HomeHotAdapter(Context context, List<NewsBean> mData) {
        super(context, mData);
    }

    @Override
    public int getItemViewType(int position) {
        // With no header the list holds only data rows, so every position returns type 1.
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
            return new HomeHotHolder(view);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {

                }
            };
        }
        // Only types 0 and 1 are produced above, so any other value falls through to null.
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, NewsBean data) {
        HomeHotHolder homeZeroHolder = (HomeHotHolder) holder;
        homeZeroHolder.bind(data, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_hot;
    }
}
