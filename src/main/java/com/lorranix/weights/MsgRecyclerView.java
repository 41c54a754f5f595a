package com.lorranix.weights;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chat list with a pull-down header: pulling the list down past the header's height while the
 * oldest message is at the top asks the loading listener once for older messages, until
 * stopRefresh. Row 0 is the header; the wrapped adapter's rows follow it and are bound with their
 * list position, so the adapter reads its item at position - 1.
 */
public class MsgRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = -1;
    /**
     * A drag moves the header by half the finger's distance.
     */
    private static final float DRAG_RATE = 2f;

    private MsgHeadView headView;
    private LoadingListener loadingListener;
    private boolean refreshing = false;
    private float lastY = -1;

    public interface LoadingListener {
        void onLoading();
    }

    public MsgRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headView = new MsgHeadView(context);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Closes the header after a load has answered.
     */
    public void stopRefresh() {
        refreshing = false;
        headView.setVisibleHeight(0);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    /**
     * The header row is laid out and not scrolled up. (The scroll offset is no guide here: a
     * header of height 0 makes the list report it can still scroll up.)
     */
    private boolean isHeaderAtTop() {
        return headView.getParent() != null && headView.getTop() >= 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!refreshing && isHeaderAtTop() && (deltaY > 0 || headView.getVisibleHeight() > 0)) {
                    headView.setVisibleHeight(headView.getVisibleHeight() + (int) (deltaY / DRAG_RATE));
                    return false;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && headView.getVisibleHeight() > 0) {
                    if (headView.getVisibleHeight() >= headView.getHeadHeight() && loadingListener != null) {
                        refreshing = true;
                        headView.setVisibleHeight(headView.getHeadHeight());
                        loadingListener.onLoading();
                    } else {
                        headView.setVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Puts the header in front of the wrapped adapter's rows and follows its data changes.
     */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        HeaderAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_REFRESH_HEADER : adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(headView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            adapter.onBindViewHolder(holder, position);
        }
    }
}
