/*
 * Shows NotifyBean entries as rows from item_notify through NotifyHolder, which receives the
 * adapter's notifyStyle at creation and the context on bind. When a header view exists, position 0
 * is type 0 with an empty holder, and all other positions are type 1.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.NotifyBean;
import com.lorranix.module.viewholder.NotifyHolder;

import java.util.List;

public class NotifyAdapter extends BaseRvAdapter<NotifyBean> {

    public static final int STYLE_FIRST = 0;
    public static final int STYLE_SECOND = 1;

    /**
     * Forwarded only to newly created holders, so changing it later does not restyle holders that
     * already exist.
     */
    public int notifyStyle;

    public NotifyAdapter(Context context, List<NotifyBean> data, int notifyStyle) {
        super(context, data);
        this.notifyStyle = notifyStyle;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            // With no header, every slot is a notification row.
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
            // Type 1 covers all data rows, so the NotifyHolder cast in bindItemViewHolder matches
            // these holders.
            return new NotifyHolder(view, notifyStyle);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {

                }
            };
        }

        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, NotifyBean data) {
        NotifyHolder holder = (NotifyHolder) viewHolder;
        holder.bind(data, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_notify;
    }
}
