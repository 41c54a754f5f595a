/*
 * Binds MediaBean entries into item_media rows through MediaHolder.bindMedia, passing the
 * adapter's context. When a header view is set, position 0 is type 0 and receives an empty holder.
 * All other positions are type 1, and with no header every position is type 1.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.MediaBean;
import com.lorranix.module.viewholder.MediaHolder;

import java.util.List;

public class MediaAdapter extends BaseRvAdapter<MediaBean> {


    public MediaAdapter(Context context, List<MediaBean> data) {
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
        // Type 1 is the only data-row type, so every non-header row is a MediaHolder, which the
        // cast in bindItemViewHolder relies on.
        if (viewType == 1) {
            return new MediaHolder(view);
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
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, MediaBean data) {
        MediaHolder mediaHolder = (MediaHolder) viewHolder;
        mediaHolder.bindMedia(data, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_media;
    }
}
