/*
 * Feeds PointsBean rows to a RecyclerView through BaseRvAdapter and reserves position 0 for a
 * header when one is set. The base class asks getItemViewType, then createItemViewHolder and
 * bindItemViewHolder. The holderType given to the constructor is passed to every PointsHolder, and
 * getItemLayoutId returns item_points for every view type.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.PointsBean;
import com.lorranix.module.viewholder.PointsHolder;

import java.util.List;

public class PointsAdapter  extends BaseRvAdapter<PointsBean>{

    public static final int TYPE_PLACEHOLDER = 0;
    public static final int TYPE_ITEM3 = 1;
    /**
     * Handed unchanged to each PointsHolder; this class reads it nowhere else.
     */
    public int holderType;

    public PointsAdapter(Context context, List<PointsBean> data, int type) {
        super(context, data);
        holderType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is an item. With a header, position 0 is the header
        // slot. For example, with a header set, position 0 gives TYPE_PLACEHOLDER and position 3
        // gives TYPE_ITEM3.
        if (getHeaderView() == null) {
            return TYPE_ITEM3;
        }
        if (position == 0) {
            return TYPE_PLACEHOLDER;
        }
        return TYPE_ITEM3;

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        if (viewType == TYPE_ITEM3) {
            return new PointsHolder(view, holderType);
        } else if (viewType == TYPE_PLACEHOLDER) {
            // Empty holder for the header slot; its initView does nothing, so it binds no data.
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, PointsBean pointsBean) {
        PointsHolder itemHoder = (PointsHolder) holder;
        itemHoder.viewDivider.setVisibility(position == getItemCount() ? View.GONE :View.VISIBLE);
        itemHoder.bind(pointsBean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_points;
    }
}
