/*
 * List row for one VideoBean. HomeVideoHolder_ViewBinding fills the view fields first, and
 * bindVideo then writes the poster, the title and the getZanCount number into those views.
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
import com.lorranix.module.model.VideoBean;
import com.lorranix.weights.RoundedImageView;

import app.common.util.image.ImageLoader;
import app.util.RoundedImageUtils;

public class HomeVideoHolder extends BaseViewHolder {

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_click)
    public TextView tvClick;

    public HomeVideoHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The holder keeps no resources of its own, so there is nothing to release here.
     */
    @Override
    public void recycle() {

    }

    public void bindVideo(VideoBean bean, Context context) {
        int top = 7;
        int bottom = 0;
        // Only the two top corners get radius 7; the bottom corners stay square.
        rivImage.setCornerRadius(top, top, bottom, bottom);
        RoundedImageUtils.adjustSize(context, rivImage);
        ImageLoader.load(context,  bean.getVideoPoster(), rivImage);
        // A null or empty title is shown as an empty string.
        String s = !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "";
        tvTitle.setText(s);
        // The int is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        tvClick.setText(String.valueOf(bean.getZanCount()));
    }
}
