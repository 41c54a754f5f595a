/*
 * Lists NewsBean topics using the item_news_one_new layout, each built as a HomeTopicHolder that
 * takes the host context. A header at position 0, when set, is typed 0 and gets a BaseNewsHolder
 * whose bind does nothing. On bind, the row at position 0 gets a larger top background and a
 * visible top line.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.viewholder.BaseNewsHolder;
import com.lorranix.module.viewholder.HomeTopicHolder;

import java.util.List;

public class HomeTopicAdapter extends BaseRvAdapter<NewsBean> {

    /**
     * Context handed to every HomeTopicHolder at creation; it is set in the constructor.
     */
    public Context hostContext;

    public HomeTopicAdapter(Context context, List<NewsBean> mData) {
        super(context, mData);
        hostContext = context;
        hostContext = context;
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
        if (viewType == 1)
            return new HomeTopicHolder(hostContext, view);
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
        HomeTopicHolder homeThreeHolder = (HomeTopicHolder) holder;
        homeThreeHolder.bind(data);
        // Example: position 0 uses shape_bg_solid_xc_bg_top_big and shows viewTopOne, while
        // position 1 or later uses the plain background and hides that view. Setting both outcomes
        // also resets recycled holders.
        homeThreeHolder.rlOne.setBackgroundResource(position == 0 ? R.drawable.shape_bg_solid_xc_bg_top_big : R.drawable.shape_bg_solid_xc_bg);
        homeThreeHolder.viewTopOne.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_news_one_new;
    }
}
