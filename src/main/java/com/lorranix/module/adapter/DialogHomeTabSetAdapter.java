/*
 * Shows XCThemeLabel items as rows inflated from item_subscribe, each bound by a
 * DialogHomeTabSetHolder. When a header view is set, position 0 is reported as type 0 and gets an
 * empty holder. All other positions are type 1, and so is every position when there is no header.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.module.viewholder.DialogHomeTabSetHolder;

import java.util.List;

public class DialogHomeTabSetAdapter extends BaseRvAdapter<XCThemeLabel> {

    public DialogHomeTabSetAdapter(Context context, List<XCThemeLabel> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every slot is a data row, so type 0 is never produced.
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
            return new DialogHomeTabSetHolder(view);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {

                }
            };
        }

        // getItemViewType returns only 0 or 1, so this class never reaches this line.
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, XCThemeLabel data) {
        ((DialogHomeTabSetHolder) viewHolder).bind(data, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_subscribe;
    }
}
