/*
 * Adapts VideoBean items for the home video list on top of BaseRvAdapter. When a header view
 * exists, position 0 gets view type 0 and an empty holder; every other row is type 1 and is bound
 * by HomeVideoHolder.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.VideoBean;
import com.lorranix.module.viewholder.HomeVideoHolder;

import java.util.List;

/**
 * 首页视频Adapter
 */

public class HomeVideoAdapter extends BaseRvAdapter<VideoBean> {

    public HomeVideoAdapter(Context context, List<VideoBean> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a video row, including position 0.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new HomeVideoHolder(itemView);
        } else if (viewType == 0) {
            // Placeholder holder for the header row; its recycle has nothing to release.
            return new BaseViewHolder(itemView) {
                @Override
                public void recycle() {

                }
            };
        }
        // Types other than 0 and 1 get no holder.
        return null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type resolves to the same row layout.
        return R.layout.item_home_video;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, VideoBean item) {
        HomeVideoHolder viewHolder = (HomeVideoHolder) holder;
        viewHolder.bindVideo(item,context);
        // The top spacer view is shown only on the row bound at position 0.
        viewHolder.viewTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

}
