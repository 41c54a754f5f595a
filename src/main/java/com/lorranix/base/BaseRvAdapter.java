/*
 * RecyclerView adapter over a List<T> that can show one header view at adapter position 0. When
 * headerView is set, the item count gains one and positions shift: onBindViewHolder skips the
 * header and hands subclasses list indexes through getRealPosition. Subclasses supply the item
 * layout per view type, the holder and the binding. setData and addData replace or extend the list
 * and report the batch size and new total to an OnLoadListener. View type 0 is treated as the
 * header, and RecyclerView's default getItemViewType returns 0 for every position unless a
 * subclass overrides it.
 */
package com.lorranix.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.enums.LoadType;

import java.util.List;

import app.ui.OnItemClickListener;

/**
 * 借助自己写方法的 RvAdapter
 * @param <T>
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate item layouts in onCreateViewHolder.
     */
    public Context context;
    /**
     * Holds the caller's list itself, since the assignment makes no copy. addData appends into it,
     * so the caller's list grows too.
     */
    public List<T> list;
    /**
     * Called from a row click with the list index, not the adapter position.
     */
    public OnItemClickListener onItemClickListener;

    public BaseRvAdapter(Context context, List<T> data) {
        this.context = context;
        list = data;
    }

    public List<T> getData() {
        return list;
    }

    public interface OnLoadListener {
        /**
         * loadPageSize is the size of the batch just passed in, and currentTotalSize is the list
         * size after the change.
         */
        void onLoad(LoadType loadType, int loadPageSize, int currentTotalSize);
    }

    //------------------布局类型-------------------
    public static final int TYPE_HEADER = 0;
    /**
     * 0 and 1 match the literal 0 checks in onCreateViewHolder and onBindViewHolder.
     */
    public static final int TYPE_NORMAL = 1;
    //头部View
    public View headerView;

    //根据布局类型返回布局资源
    public abstract int getItemLayoutId(int viewType);

    //------------------实现步骤-------------------
    //1、返回正确的holder和item
    //2、绑定数据
    public abstract RecyclerView.ViewHolder createItemViewHolder(View view, int viewType);

    /**
     * position is the list index with the header already subtracted, and data is
     * list.get(position).
     */
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, T data);

    // 加载回调
    public OnLoadListener onLoadListener;

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 设置头部 View
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Announces one new row at position 0, which getItemCount counts from then on.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        //有头部View时数量加一
        return headerView == null ? list.size() : list.size() + 1;
    }

    /**
     * 刷新数据
     */
    public void setData(List<T> contentBeanList) {
        list = contentBeanList;
        if (onLoadListener != null) {
            // Both sizes refer to the new list. For example, a 20-item list reports
            // onLoad(REFRESH, 20, 20).
            onLoadListener.onLoad(LoadType.REFRESH, contentBeanList.size(), getData().size());
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<T> contentBeanList) {
        list.addAll(contentBeanList);
        if (onLoadListener != null) {
            // The total includes the appended items. For example, 20 existing plus 7 new reports
            // onLoad(LOAD, 7, 27).
            onLoadListener.onLoad(LoadType.LOAD, contentBeanList.size(), getData().size());
        }
    }

    /**
     * @return 返回一个 holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every header holder wraps this same headerView instance instead of an inflated layout.
        if (headerView != null && viewType == 0) { //HeaderView：布局类型为0且不为null，直接返回HeaderView的Holder
            return createItemViewHolder(headerView, viewType);
        }

        // attachToRoot is false because RecyclerView attaches the item view itself. parent still
        // supplies the layout params.
        return createItemViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind and gets no click listener.
        if (getItemViewType(position) == 0) { //HeaderView
            return;
        }
        //数组的position
        int realPosition = getRealPosition(holder);
        //绑定数据
        bindItemViewHolder(holder, realPosition, list.get(realPosition));
        //点击回调
        holder.itemView.setOnClickListener(v -> {
            // The lambda captures the index computed at this bind, so the click reports the
            // position from the last time the row was bound.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, realPosition); //回调处理
        });
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // With a header, the row at layout position 3 maps to list index 2. Without one, the two
        // are equal.
        int layoutPosition = holder.getLayoutPosition();//这个是布局中的位置
        //得出数组中对应list的position
        if (headerView != null) {
            layoutPosition -= 1;
        }
        return layoutPosition;
    }
}
