/*
 * Adapts PointsTask items for a points task list on top of BaseRvAdapter, with an optional header
 * row at position 0 given an empty holder. Each task row is bound by MyPointsHolder, and a tap on
 * its operation view is passed to the listener set through setOnOperationListener, together with
 * the task and its position.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.PointsTask;
import com.lorranix.module.viewholder.MyPointsHolder;

import java.util.List;

public class MyPointsAdapter extends BaseRvAdapter<PointsTask> {

    /**
     * Optional; taps are dropped while it is null.
     */
    private OnOperationListener listener;

    public interface OnOperationListener {

        void onOperation(PointsTask data, int position);
    }

    public MyPointsAdapter(Context context, List<PointsTask> list) {
        super(context, list);
    }


    private void onItemOperation(PointsTask data, int position, View view) {
        if (listener != null) {
            listener.onOperation(data, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a task row, including position 0.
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
            return new MyPointsHolder(itemView);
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
        return R.layout.item_my_points;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, PointsTask item) {
        MyPointsHolder viewHolder = (MyPointsHolder) holder;
        viewHolder.bindTask(item, context);
        // Replacing the listener on every bind makes a recycled view report the task and position
        // it is currently showing.
        viewHolder.tvOperation.setOnClickListener(v -> {
            onItemOperation(item, position, v);
        });
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }
}
