/*
 * Renders one media card. bindMedia sets the cover's corner radii, resizes the cover through
 * RoundedImageUtils and loads the small picture. It then fills the title, a status label chosen
 * from currentType, the pinned tag and the click count. release does nothing.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.MediaBean;
import com.lorranix.weights.RoundedImageView;

import app.util.RoundedImageUtils;
import app.common.util.image.ImageLoader;

public class MediaHolder extends BaseViewHolder {
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.tv_click)
    public TextView tvClick;


    public MediaHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindMedia(MediaBean media, Context context) {
        // The first two radii are 7 and the last two are 0, so only two corners are rounded.
        rivImage.setCornerRadius(7, 7, 0, 0);
        RoundedImageUtils.adjustSize(context, (View) rivImage);
        ImageLoader.loadImage(context, media.getLitPic(), rivImage);
        tvTitle.setText(!TextUtils.isEmpty(media.getTitle()) ? media.getTitle() : "");
        // currentType 1 and 2 each pick their own label; any other value, such as 0 or 3, falls to
        // the last label.
        if (media.getCurrentType() == 1) {
            tvStart.setText("直播中");
        } else if (media.getCurrentType() == 2) {
            tvStart.setText("已结束");
        } else {
            tvStart.setText("未开始");
        }
        // The tag is shown only for isTop == 1.
        tvTag.setVisibility(media.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        // String.valueOf turns the count into text; an int passed straight to setText would be
        // read as a string-resource id.
        tvClick.setText(String.valueOf(media.getClick()));
    }

    @Override
    public void release() {

    }
}
