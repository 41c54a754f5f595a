/*
 * Fills a large-image news row from a NewsBean. bind hides the three tag views and indents the
 * title through SpannableIndent. It loads the first picture of the list into ivBig, hides the
 * advert block and shows the other-info block. In that block only the pinned tag can be visible.
 * The video icon, advert title and close, spacer, background and line views are bound but not
 * touched by bind, and the Context from the constructor is used only for image loading.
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

import app.util.CollectionUtils;
import app.util.SpannableIndent;
import app.common.util.image.ImageLoader;

public class NewsBigHolder extends BaseNewsHolder {
    /**
     * Kept from the constructor and passed to every ImageLoader call in bind.
     */
    public Context context;
    @BindView(R.id.tv_title_big)
    public TextView tvTitleBig;
    @BindView(R.id.tv_tag_recommend_big)
    public TextView tvTagRecommendBig;
    @BindView(R.id.tv_tag_hot_big)
    public TextView tvTagHotBig;
    @BindView(R.id.tv_tag_essences_big)
    public TextView tvTagEssencesBig;
    @BindView(R.id.iv_big)
    public ImageView ivBig;
    @BindView(R.id.iv_video_big)
    public ImageView ivVideoBig;
    @BindView(R.id.rl_other_big)
    public RelativeLayout rlOtherBig;
    @BindView(R.id.tv_other_tag_big)
    public TextView tvOtherTagBig;
    @BindView(R.id.tv_other_big)
    public TextView tvOtherBig;
    @BindView(R.id.rl_advert_big)
    public RelativeLayout rlAdvertBig;
    @BindView(R.id.tv_advert_title_big)
    public TextView tvAdvertTitleBig;
    @BindView(R.id.iv_advert_close_big)
    public ImageView ivAdvertCloseBig;
    @BindView(R.id.v_space_big)
    public View vSpaceBig;
    @BindView(R.id.v_bg_big)
    public View vBGBig;
    @BindView(R.id.v_line_big)
    public View vLineBig;

    public NewsBigHolder(Context activity, @NonNull View itemView) {
        super(itemView);
        this.context = activity;
    }

    @Override
    public void bind(NewsBean news) {
        // All three tags are reset on each bind, so a recycled row never carries tags from an
        // earlier item.
        tvTagRecommendBig.setVisibility(View.GONE);
        tvTagHotBig.setVisibility(View.GONE);
        tvTagEssencesBig.setVisibility(View.GONE);

        // The indent argument is 0 here.
        tvTitleBig.setText(SpannableIndent.indentText(news.getTitle(),0));

        // Only the first entry of the picture list is shown; the other entries are ignored.
        if (!CollectionUtils.isEmpty(news.getListPics())){
            ImageLoader.loadImage(context, news.getListPics().get(0), ivBig);
        }else {
            // With no pictures, the loader is still called, with null, instead of being skipped,
            // so each bind makes exactly one load call for ivBig.
            ImageLoader.loadImage(context,null, ivBig);

        }

        // The advert block is always hidden and the other-info block always shown, whatever the
        // item holds.
        rlAdvertBig.setVisibility(View.GONE);
        rlOtherBig.setVisibility(View.VISIBLE);

        // The pinned tag is shown for isTop == 1 and hidden for any other value.
        tvOtherTagBig.setVisibility(news.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        // The other-info text stays hidden on every bind.
        tvOtherBig.setVisibility(View.GONE);
    }

}
