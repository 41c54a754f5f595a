/*
 * Fills a single-image news row from a NewsBean. bind hides the three tag views and indents the
 * title through SpannableIndent. It loads the single list picture into ivOne, hides the advert
 * block and shows the other-info block, where only the pinned tag can be visible. The video icon,
 * advert title and close, spacer, background and line views are bound but not changed by bind. It
 * reads one picture field, where the large-image row takes the first entry of a list.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.module.model.NewsBean;

import app.util.SpannableIndent;
import app.common.util.image.ImageLoader;

public class NewsOneHolder extends BaseNewsHolder {
    /**
     * Set by the constructor and used only to load the row image.
     */
    public Context context;
    @BindView(R.id.tv_title_one)
    public TextView tvTitleOne;
    @BindView(R.id.tv_tag_recommend_one)
    public TextView tvTagRecommendOne;
    @BindView(R.id.tv_tag_hot_one)
    public TextView tvTagHotOne;
    @BindView(R.id.tv_tag_essences_one)
    public TextView tvTagEssencesOne;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_video_one)
    public ImageView ivVideoOne;
    @BindView(R.id.rl_other_one)
    public RelativeLayout rlOtherOne;
    @BindView(R.id.tv_other_tag_one)
    public TextView tvOtherTagOne;
    @BindView(R.id.tv_other_one)
    public TextView tvOtherOne;
    @BindView(R.id.rl_advert_one)
    public RelativeLayout rlAdvertOne;
    @BindView(R.id.tv_advert_title_one)
    public TextView tvAdvertTitleOne;
    @BindView(R.id.iv_advert_close_one)
    public ImageView ivAdvertCloseOne;
    @BindView(R.id.v_space_one)
    public View vSpaceOne;
    @BindView(R.id.v_bg_one)
    public View vBGOne;
    @BindView(R.id.v_line_one)
    public View vLineOne;

    public NewsOneHolder(Context activity, @NonNull View itemView) {
        super(itemView);
        this.context = activity;
    }

    @Override
    public void bind(NewsBean news) {
        // Tags are reset each bind, so a recycled row never shows tags left from an earlier item.
        tvTagRecommendOne.setVisibility(View.GONE);
        tvTagHotOne.setVisibility(View.GONE);
        tvTagEssencesOne.setVisibility(View.GONE);
        // The title is indented with an argument of 0.
        tvTitleOne.setText(SpannableIndent.indentText(news.getTitle(), 0));
        // The picture is handed to the loader even when it is null or empty, so each bind makes
        // one load call for ivOne.
        ImageLoader.loadImage(context, news.getListPic(), ivOne);
        // The advert block is hidden and the other-info block shown on every bind, whatever the
        // item holds.
        rlAdvertOne.setVisibility(View.GONE);
        rlOtherOne.setVisibility(View.VISIBLE);

        // Only isTop == 1 makes the pinned tag visible; 0 or any other value hides it.
        tvOtherTagOne.setVisibility(news.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        // The other-info text is always hidden.
        tvOtherOne.setVisibility(View.GONE);
    }

}
