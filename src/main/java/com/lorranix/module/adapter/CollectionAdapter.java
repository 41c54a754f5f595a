/*
 * Adapts a list of NewsBean items into collection rows, with an optional header row at the top.
 * getItemViewType marks the header slot as type 0 and every other slot as type 1.
 * createItemViewHolder turns type 1 into a CollectionHolder and type 0 into an empty holder. The
 * editable flag is read again on every bind, so setEditable redraws all rows to switch their mode.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.viewholder.CollectionHolder;

import java.util.List;

public class CollectionAdapter extends BaseRvAdapter<NewsBean> {

    /**
     * Passed to each CollectionHolder on bind; change it through setEditable so that rows already
     * on screen refresh.
     */
    public boolean editable;

    public CollectionAdapter(Context context, List<NewsBean> data, boolean editable) {
        super(context, data);
        this.editable = editable;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        }

        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new CollectionHolder(view);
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
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, NewsBean data) {
        ((CollectionHolder) viewHolder).bind(editable, data, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_collection;
    }
}
