/*
 * Shows a feed of NewsBean items in which each item's own list type chooses one of four row
 * designs. getItemViewType reads getListType from the backing data and shifts the index by one
 * when a header view occupies position 0, which is typed 0. createItemViewHolder and
 * getItemLayoutId map types 1 to 4 to the zero, one, three and big holders and layouts.
 * bindItemViewHolder then hands the item to that holder's bind.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.viewholder.BaseNewsHolder;
import com.lorranix.module.viewholder.NewsBigHolder;
import com.lorranix.module.viewholder.NewsOneHolder;
import com.lorranix.module.viewholder.NewsThreeHolder;
import com.lorranix.module.viewholder.NewsZeroHolder;

import java.util.List;

public class NewsAdapter extends BaseRvAdapter<NewsBean> {

    public Context hostContext;

    public NewsAdapter(Context context, List<NewsBean> mData) {
        super(context, mData);
        hostContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            // With no header, the adapter position and the data index are the same.
            return getData().get(position).getListType();
        }

        if (position == 0) {
            return 0;
        }
        // The header takes slot 0, so the data index is the position minus one; for example,
        // position 3 reads item 2.
        return getData().get(position - 1).getListType();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        // A list type outside 0 to 4 matches no branch and ends at the null return below.
        if (viewType == 1)
            return new NewsZeroHolder(hostContext, view);
        else if (viewType == 2)
            return new NewsOneHolder(hostContext, view);
        else if (viewType == 3)
            return new NewsThreeHolder(hostContext, view);
        else if (viewType == 4)
            return new NewsBigHolder(hostContext, view);
        else if (viewType == 0) {
            return new BaseNewsHolder(view) {
                @Override
                public void bind(NewsBean itemData) {
                }
            };
        }
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, NewsBean data) {
        BaseNewsHolder baseHolder = (BaseNewsHolder) holder;
        baseHolder.bind(data);
        // The type is recomputed from the holder's current position, so it applies the same header
        // offset as getItemViewType.
        int itemViewType = getItemViewType(holder.getPosition());
        if (itemViewType == 1) {

            NewsZeroHolder homeZeroHolder = (NewsZeroHolder) baseHolder;
        } else if (itemViewType == 2) {
            NewsOneHolder homeOneHolder = (NewsOneHolder) baseHolder;
        } else if (itemViewType == 3) {
            NewsThreeHolder homeThreeHolder = (NewsThreeHolder) baseHolder;
        } else if (itemViewType == 4) {
            NewsBigHolder homeBigHolder = (NewsBigHolder) baseHolder;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 gives item_news_zero, 2 gives item_news_one, 3 gives item_news_three and 4 gives
        // item_news_big; anything else, including the header type 0, gives 0.
        return viewType == 1 ? R.layout.item_news_zero :

                viewType == 2 ? R.layout.item_news_one :

                        viewType == 3 ? R.layout.item_news_three :

                                viewType == 4 ? R.layout.item_news_big : 0;
    }
}
