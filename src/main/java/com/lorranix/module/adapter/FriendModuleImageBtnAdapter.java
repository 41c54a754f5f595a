/*
 * Displays FriendModuleContentList entries through FriendModuleImageBtnHolder rows, all inflated
 * from one layout, with an optional header slot at position 0 typed 0. The style chosen at
 * construction is handed to each holder when it is created. Rows therefore differ only through how
 * the holder handles that style.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.FriendModuleContentList;
import com.lorranix.module.viewholder.FriendModuleImageBtnHolder;

import java.util.List;

public class FriendModuleImageBtnAdapter extends BaseRvAdapter<FriendModuleContentList> {

    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_BUTTON = 3;

    /**
     * Read only in createItemViewHolder, so changing it later affects only holders created
     * afterwards. Recycled holders already on screen keep the style they were built with.
     */
    public int imageBtnStyle;

    public FriendModuleImageBtnAdapter(Context context, List<FriendModuleContentList> data, int imageBtnStyle) {
        super(context, data);
        this.imageBtnStyle = imageBtnStyle;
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
            // Type 1 covers every data row, which is what the cast in bindItemViewHolder relies
            // on.
            return new FriendModuleImageBtnHolder(view, imageBtnStyle);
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
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, FriendModuleContentList data) {
        ((FriendModuleImageBtnHolder) viewHolder).bind(data, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_friend_module_iamge_btn;
    }
}
