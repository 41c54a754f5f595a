/*
 * Shows ThemeLabel search-history entries through BaseRvAdapter and reserves position 0 for a
 * header when one is set. Each row is filled by SearchHistoryHolder. Its delete icon reports the
 * label and bound position to an optional OnHistoryDeleteListener, and the adapter leaves the
 * actual removal to that listener.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.ThemeLabel;
import com.lorranix.module.viewholder.SearchHistoryHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseRvAdapter<ThemeLabel>{

    public OnHistoryDeleteListener listener;

    public SearchHistoryAdapter(Context context, List<ThemeLabel> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a history row and 0 the header slot; with no header every position, including
        // 0, is type 1.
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
            return new SearchHistoryHolder(view);
        } else if (viewType == 0) {
            // Empty holder for the header slot; nothing is bound to it.
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, ThemeLabel label) {
        SearchHistoryHolder itemHoder = (SearchHistoryHolder) holder;
        itemHoder.bind(label, context);
        // Set on each bind, so a recycled holder reports the label it now shows rather than the
        // one bound before.
        itemHoder.ivDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(label, position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_history;
    }

    /**
     * Sets the listener for the delete icon; a tap on the row itself goes to the item click listener.
     */
    public void setOnHistoryDeleteListener(OnHistoryDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the label and the position captured when its row was bound.
     */
    public interface  OnHistoryDeleteListener {
        void onDelete(ThemeLabel item, int position);
    }
}
