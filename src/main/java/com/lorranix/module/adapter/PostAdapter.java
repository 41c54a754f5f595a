/*
 * Shows MyPostBean rows in a RecyclerView through BaseRvAdapter and reserves position 0 for a
 * header when one is set. Binding hands each bean to PostHolder. It then wires two taps, on the
 * row and on its delete view, to one optional OnPostActionListener, which receives the bean and
 * the bound position.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.MyPostBean;
import com.lorranix.module.viewholder.PostHolder;

import java.util.List;

public class PostAdapter extends BaseRvAdapter<MyPostBean>{

    public OnPostActionListener listener;

    public PostAdapter(Context context, List<MyPostBean> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a post row and 0 is the header slot; without a header, even position 0 is type
        // 1.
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
            return new PostHolder(view);
        }
        else if (viewType == 0) {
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
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, MyPostBean myPostBean) {
        PostHolder postHolder = (PostHolder) holder;
        postHolder.bind(myPostBean, context);
        // Handlers are set again on each bind, so a recycled holder loses the previous row's
        // handlers. Each lambda captures the bean and position of this bind, and the listener
        // receives those values.
        postHolder.rlItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(myPostBean, position);
            }
        });
        postHolder.tvDel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(myPostBean, position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_post;
    }

    /**
     * Despite the name, the same listener also receives delete taps.
     */
    public void setOnItemClickListener(OnPostActionListener listener) {
        this.listener = listener;
    }

    public interface OnPostActionListener {
        void onItemClick(MyPostBean item, int position);
        void onDelete(MyPostBean item, int position);
    }
}
