/*
 * Holder for an image tile. bind() loads the item's icon and then resizes the container to a share
 * of the screen width: halves for type 2 and thirds for any other type.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.FriendModuleContentList;

import app.common.util.image.ImageLoader;
import com.blankj.utilcode.util.SizeUtils;

public class FriendModuleImageBtnHolder extends BaseViewHolder {
    @Override
    public void release() {

    }

    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;

    @BindView(R.id.iv_bg)
    public ImageView ivBg;

    /**
     * Layout mode fixed at construction. Only the value 2 is special; every other value gives the
     * three-column size.
     */
    public int type;

    public FriendModuleImageBtnHolder(@NonNull View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    public void bind(FriendModuleContentList bean, Context context) {
        ImageLoader.load(context, bean.getIcon(), ivBg);
        // Sizes come from the full display width in pixels, not from the parent view's measured
        // width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams contentItemParams;
        // Both branches subtract SizeUtils.dp2px(15.0F) from the screen width, then split it. With 1020 left,
        // type 2 gives 510 x 195 and other types give 340 x 226. Multiplying before dividing keeps
        // integer precision.
        if (type == 2) {
            int itemWidth = dm.widthPixels - SizeUtils.dp2px(15.0F);
            contentItemParams = new RelativeLayout.LayoutParams(itemWidth / 2,
                    (itemWidth / 2) * 65 / 170);//设置比例，170/65
        } else {
            int itemWidth = dm.widthPixels - SizeUtils.dp2px(15.0F);
            contentItemParams = new RelativeLayout.LayoutParams(itemWidth / 3,
                    (itemWidth / 3) * 70 / 105);//设置比例，105/70
        }
        // New LayoutParams replace the old ones on every bind, so a recycled holder always gets
        // the size for its own type.
        rlItem.setLayoutParams(contentItemParams);
    }
}
