/*
 * Shows ADBean entries as function tiles from item_home_recommend_news_function. Each data row
 * uses a HomeRecommendNewsFunctionHolder, and a header at position 0, when one is set, gets an
 * empty holder. After binding, the adapter picks which side spacer to show from the parity of the
 * position.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.ADBean;
import com.lorranix.module.viewholder.HomeRecommendNewsFunctionHolder;

import java.util.List;

public class HomeRecommendNewsFunctionAdapter extends BaseRvAdapter<ADBean> {


    public HomeRecommendNewsFunctionAdapter(Context context, List<ADBean> data) {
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
        if (viewType == 1) {
            return new HomeRecommendNewsFunctionHolder(view);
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
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, ADBean data) {
        HomeRecommendNewsFunctionHolder holder = (HomeRecommendNewsFunctionHolder) viewHolder;
        holder.bind(data, context);
        // Even positions hide viewLeft and show viewRight, and odd positions do the reverse. So
        // position 0 shows only the right spacer and position 1 shows only the left one, with
        // exactly one visible per row.
        holder.viewLeft.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
        holder.viewRight.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_recommend_news_function;
    }
}
