/*
 * Lays out XCThemeLabel items as sort rows from item_friend_add_sort, with an optional header at
 * position 0 typed 0 and every other row typed 1. Each data row is bound by a FriendAddSortHolder.
 * The adapter then shows one of two spacer views, chosen by whether the position is even or odd.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.module.viewholder.FriendAddSortHolder;

import java.util.List;

public class FriendAddSortAdapter extends BaseRvAdapter<XCThemeLabel> {

    public FriendAddSortAdapter(Context context, List<XCThemeLabel> data) {
        super(context, data);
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

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new FriendAddSortHolder(view);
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
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, XCThemeLabel data) {
        FriendAddSortHolder friendAddSortHolder = (FriendAddSortHolder) viewHolder;
        friendAddSortHolder.bind(data, context);
        // Even positions show the left spacer and odd ones the right, so exactly one is visible:
        // position 0 shows only viewLeft and position 1 shows only viewRight. Setting both views
        // on every bind also resets recycled holders.
        friendAddSortHolder.viewLeft.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        friendAddSortHolder.viewRight.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_friend_add_sort;
    }
}
