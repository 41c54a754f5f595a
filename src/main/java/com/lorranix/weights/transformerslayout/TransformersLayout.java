/*
 * Shows a list as a grid of two rows that scrolls sideways. Each call to load installs a new
 * adapter. The given HolderFactory inflates each cell and wraps it in a holder, and the holder's
 * bindData fills it. A tap on any cell passes its position to the listener from setSelectListener.
 */
package com.lorranix.weights.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.weights.transformerslayout.holder.Holder;

import app.web.options.holder.HolderFactory;
import app.web.options.listener.LabelSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of labels, two rows that scroll sideways; each cell is made and bound by a HolderFactory.
 */
public class TransformersLayout extends RecyclerView {
    /**
     * Read at tap time, so it may be set or replaced after load.
     */
    private LabelSelectListener selectListener;

    public TransformersLayout(@NonNull Context context) {
        this(context, null);
    }

    public TransformersLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Two spans in a horizontal grid, so items 0 and 1 fill the first column top to bottom and
        // items 2 and 3 fill the next.
        setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
    }

    public TransformersLayout setSelectListener(LabelSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public <T> void load(List<T> data, HolderFactory<T> factory) {
        // A null list shows an empty grid; any other list is used as is, not copied.
        List<T> items = data == null ? new ArrayList<>() : data;
        setAdapter(new Adapter<Holder<T>>() {
            @NonNull
            @Override
            public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // viewType is ignored, so every cell uses the factory's single layout;
                // attachToRoot false leaves adding the view to the list.
                return factory.createHolder(LayoutInflater.from(parent.getContext()).inflate(factory.getLayoutId(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
                holder.bindData(getContext(), items, items.get(position), position);
                holder.itemView.setOnClickListener(v -> {
                    if (selectListener != null) {
                        // The position is read at tap time, so it follows items that have moved
                        // since binding.
                        selectListener.onLabelSelected(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
