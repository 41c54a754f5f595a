/*
 * Renders a NewsBean feed in three row designs picked by each item's list type, and reports row
 * and avatar taps to an outside listener. getItemViewType reads getListType from the data, offset
 * by one when a header sits at position 0 as type 0; types 3 and 4 share the three-image holder
 * and layout. useNewLayout is handed to each holder at creation, while showTopHighlight and
 * showTopLine are read on every bind to style only position 0. Click handlers are reattached on
 * each bind and check the listener at tap time.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.viewholder.BaseNewsHolder;
import com.lorranix.module.viewholder.NewsOneNewHolder;
import com.lorranix.module.viewholder.NewsThreeNewHolder;
import com.lorranix.module.viewholder.NewsZeroNewHolder;

import java.util.List;

public class NewsNewAdapter extends BaseRvAdapter<NewsBean> {

    public Context hostContext;
    public boolean showTopHighlight;//展示顶部高亮颜色
    public boolean showTopLine;//展示顶部线
    /**
     * Passed to each row holder's constructor, so it only affects holders created after it is set.
     */
    public boolean useNewLayout;
    /**
     * May stay null; every click handler checks it first and does nothing when it is null.
     */
    public OnNewsItemClickListener itemClickListener2;

    /**
     * This constructor leaves showTopHighlight, showTopLine and useNewLayout at false.
     */
    public NewsNewAdapter(Context context, List<NewsBean> mData) {
        super(context, mData);
        hostContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return getData().get(position).getListType();
        }

        if (position == 0) {
            return 0;
        }
        // With a header at slot 0, position 2 reads data item 1.
        return getData().get(position - 1).getListType();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        // Type 4 reuses the three-image holder, matching the layout chosen for it in
        // getItemLayoutId and the shared branch in bindItemViewHolder.
        if (viewType == 1)
            return new NewsZeroNewHolder(hostContext, view, useNewLayout);
        else if (viewType == 2)
            return new NewsOneNewHolder(hostContext, view, useNewLayout);
        else if (viewType == 3)
            return new NewsThreeNewHolder(hostContext, view, useNewLayout);
        else if (viewType == 4)
            return new NewsThreeNewHolder(hostContext, view, useNewLayout);
        else if (viewType == 0) {
            return new BaseNewsHolder(view) {
                @Override
                public void bind(NewsBean itemData) {
                }
            };
        }
        return null;
    }

    public NewsNewAdapter(Context context, List<NewsBean> mData, boolean showTopHighlight, boolean showTopLine, boolean useNewLayout) {
        super(context, mData);
        hostContext = context;
        this.showTopHighlight = showTopHighlight;
        this.showTopLine = showTopLine;
        this.useNewLayout = useNewLayout;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, NewsBean data) {
        BaseNewsHolder baseHolder = (BaseNewsHolder) holder;
        baseHolder.bind(data);
        // Recomputed from the holder's current position so that the cast below matches the holder
        // created for that type.
        int itemViewType = getItemViewType(holder.getPosition());
        if (itemViewType == 1) {
            NewsZeroNewHolder homeZeroHolder = (NewsZeroNewHolder) baseHolder;
            // Example: with showTopHighlight true, position 0 gets shape_bg_solid_xc_bg_top_big
            // and position 1 gets the plain background; with it false every row is plain. Setting
            // both outcomes resets recycled holders.
            homeZeroHolder.rlZero.setBackgroundResource(showTopHighlight && position == 0 ? R.drawable.shape_bg_solid_xc_bg_top_big : R.drawable.shape_bg_solid_xc_bg);
            homeZeroHolder.viewTopZero.setVisibility(showTopLine && position == 0 ? View.VISIBLE : View.GONE);
            // The lambda captures this bind's data and position, and each rebind replaces it, so a
            // tap reports the item currently shown.
            homeZeroHolder.rlItemZero.setOnClickListener(v -> {
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(data, position);
                }
            });
            // Taps on the avatar go to onHeadClick rather than onItemClick.
            homeZeroHolder.civHeadZero.setOnClickListener(v -> {
                if (itemClickListener2 != null) {
                    itemClickListener2.onHeadClick(data, position);
                }
            });
        } else if (itemViewType == 2) {
            NewsOneNewHolder homeOneHolder = (NewsOneNewHolder) baseHolder;
            homeOneHolder.rlOne.setBackgroundResource(showTopHighlight && position == 0 ? R.drawable.shape_bg_solid_xc_bg_top_big : R.drawable.shape_bg_solid_xc_bg);
            homeOneHolder.viewTopOne.setVisibility(showTopLine && position == 0 ? View.VISIBLE : View.GONE);
            homeOneHolder.rlItemOne.setOnClickListener(v -> {
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(data, position);
                }
            });
            homeOneHolder.civHeadOne.setOnClickListener(v -> {
                if (itemClickListener2 != null) {
                    itemClickListener2.onHeadClick(data, position);
                }
            });
        } else if (itemViewType == 3 || itemViewType == 4) {
            // Types 3 and 4 both hold a NewsThreeNewHolder, so one branch styles and wires them.
            NewsThreeNewHolder homeThreeHolder = (NewsThreeNewHolder) baseHolder;
            homeThreeHolder.rlThree.setBackgroundResource(showTopHighlight && position == 0 ? R.drawable.shape_bg_solid_xc_bg_top_big : R.drawable.shape_bg_solid_xc_bg);
            homeThreeHolder.viewTopThree.setVisibility(showTopLine && position == 0 ? View.VISIBLE : View.GONE);
            homeThreeHolder.rlItemThree.setOnClickListener(v -> {
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(data, position);
                }
            });
            homeThreeHolder.civHeadThree.setOnClickListener(v -> {
                if (itemClickListener2 != null) {
                    itemClickListener2.onHeadClick(data, position);
                }
            });
        }
    }

    // item点击事件
    public void setOnItemClickListener(OnNewsItemClickListener itemListener) {
        this.itemClickListener2 = itemListener;
    }

    // 自定义item监听器,添加两个回调状态
    public interface OnNewsItemClickListener {
        /**
         * Receives the item and the position that were passed to bindItemViewHolder for the tapped
         * row.
         */
        void onItemClick(NewsBean data, int position);

        /**
         * Called for avatar taps with the same data and position as onItemClick would receive.
         */
        void onHeadClick(NewsBean data, int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Stays 0 for any type outside 1 to 4, including the header type 0.
        int id = 0;
        if (viewType == 1) {
            id = R.layout.item_news_zero_new;
        } else if (viewType == 2) {
            id = R.layout.item_news_one_new;
        } else if (viewType == 3 || viewType == 4) {
            id = R.layout.item_news_three_new;
        }
        return id;
    }
}
