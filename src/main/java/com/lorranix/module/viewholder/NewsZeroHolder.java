/*
 * Fills a text-only news row: bind sets the indented title from the NewsBean and hides the three
 * top tags, the advert area and the lower area, whatever the item holds.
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

public class NewsZeroHolder extends BaseNewsHolder {

    @BindView(R.id.tv_title_zero)
    public TextView tvTitleZero;

    @BindView(R.id.tv_tag_recommend_zero)
    public TextView tvTagRecommendZero;

    @BindView(R.id.tv_tag_hot_zero)
    public TextView tvTagHotZero;

    @BindView(R.id.tv_tag_essences_zero)
    public TextView tvTagEssencesZero;

    @BindView(R.id.rl_other_zero)
    public RelativeLayout rlOtherZero;

    @BindView(R.id.tv_other_tag_zero)
    public TextView tvOtherTagZero;

    @BindView(R.id.tv_other_zero)
    public TextView tvOtherZero;

    @BindView(R.id.v_line_zero)
    public View vLineZero;

    @BindView(R.id.v_space_zero)
    public View vSpaceZero;

    @BindView(R.id.rl_advert_zero)
    public RelativeLayout rlAdvertZero;

    @BindView(R.id.tv_advert_title_zero)
    public TextView tvAdvertTitleZero;

    @BindView(R.id.iv_advert_close_zero)
    public ImageView ivAdvertCloseZero;

    @BindView(R.id.v_bg_zero)
    public View vBGZero;

    public Context context;

    public NewsZeroHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bind(NewsBean news) {

        // 隐藏标签
        tvTagRecommendZero.setVisibility(View.GONE);
        // The tags are hidden unconditionally, so no value in the item can show them in this row.
        tvTagHotZero.setVisibility(View.GONE);
        tvTagEssencesZero.setVisibility(View.GONE);

        // The title passes through SpannableIndent.indentText with 0 as its second argument, the
        // same call the picture-grid row uses.
        tvTitleZero.setText(SpannableIndent.indentText(news.getTitle(), 0));

        rlAdvertZero.setVisibility(View.GONE);

        // With the lower area gone, its tag and text views are left untouched; their state does
        // not show while the parent is hidden.
        rlOtherZero.setVisibility(View.GONE);
    }

}
