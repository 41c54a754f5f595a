/*
 * Lists NewsBean search results through BaseRvAdapter and reserves position 0 for a header when
 * one is set. The keyword set through setKeyword is passed with each bean to SearchNewsHolder on
 * every bind. The last data row hides its divider.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.viewholder.SearchNewsHolder;

import java.util.List;

public class SearchNewsAdapter extends BaseRvAdapter<NewsBean>{

    /**
     * Read only at bind time, so rows already on screen keep the old keyword until they are bound
     * again.
     */
    public String keyword;

    public SearchNewsAdapter(Context context, List<NewsBean> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a result row and 0 the header slot; with no header every position is type 1.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new SearchNewsHolder(view);
        } else if (viewType == 0) {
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
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, NewsBean bean) {
        SearchNewsHolder itemHoder = (SearchNewsHolder) holder;
        itemHoder.bindData(bean, keyword, context);
        // Compares against the data size, not getItemCount. For example, with 5 items, position 4
        // hides its divider and positions 0 to 3 show it.
        itemHoder.viewDivider.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_news;
    }
}
