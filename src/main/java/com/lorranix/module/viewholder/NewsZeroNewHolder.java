/*
 * Fills one news list row from a NewsBean, with an author header that each holder always shows or
 * always hides according to the showHead flag passed at construction. bind dereferences the Butter
 * Knife fields, so the matching binding class must have filled them first. Every call sets the
 * text, avatar and visibility again, so a reused row does not keep the previous item's header or
 * tag.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.module.model.NewsBean;
import com.lorranix.weights.CircleImageView;

import app.common.util.image.ImageLoader;

public  class NewsZeroNewHolder extends BaseNewsHolder {
    /**
     * Context handed to ImageLoader when the avatar is loaded.
     */
    public Context context;
    /**
     * Set once in the constructor and read on every bind.
     */
    public boolean showHead;

    @BindView(R.id.rl_zero)
    public RelativeLayout rlZero;

    @BindView(R.id.rl_item_zero)
    public RelativeLayout rlItemZero;

    @BindView(R.id.rl_head_zero)
    public RelativeLayout rlHeadZero;

    @BindView(R.id.civ_head_zero)
    public CircleImageView civHeadZero;

    @BindView(R.id.tv_name_zero)
    public TextView tvNameZero;

    @BindView(R.id.tv_title_zero)
    public TextView tvTitleZero;

    @BindView(R.id.ll_tag_zero)
    public LinearLayout llTagZero;

    @BindView(R.id.view_top_zero)
    public View viewTopZero;


    public NewsZeroNewHolder(Context context, @NonNull View itemView, boolean showHead) {
        super(itemView);
        this.context = context;
        this.showHead = showHead;
    }

    @Override
    public void bind(NewsBean newsBean) {
        // Both branches set visibility explicitly because the same row view is reused for
        // different items.
        if (showHead) {
            rlHeadZero.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, newsBean.getUserFace(), civHeadZero);
            tvNameZero.setText(TextUtils.isEmpty(newsBean.getUserNickName()) ? "神秘用户" : newsBean.getUserNickName());
        } else {
            rlHeadZero.setVisibility(View.GONE);
        }
        tvTitleZero.setText(TextUtils.isEmpty(newsBean.getTitle()) ? "暂无内容" : newsBean.getTitle());
        // Only the exact value 1 shows the tag; 0 or any other value hides it.
        llTagZero.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE); // 置顶
    }
}
