/*
 * Fills one home-topic list row from a NewsBean. bind hides the header block and shows the title,
 * or a fixed fallback string when there is none. It shows the pinned tag only for isTop == 1, then
 * rounds the image corners and loads the list picture with the stored Context. The view fields are
 * filled by HomeTopicHolder_ViewBinding and must be set before bind runs, or it throws
 * NullPointerException.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.module.model.NewsBean;
import com.lorranix.weights.RoundedImageView;

import app.common.util.image.ImageLoader;

public class HomeTopicHolder extends BaseNewsHolder {
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.rl_head_one)
    public RelativeLayout rlHeadOne;
    @BindView(R.id.tv_title_one)
    public TextView tvTitleOne;
    @BindView(R.id.ll_tag_one)
    public LinearLayout llTagOne;
    @BindView(R.id.iv_one)
    public RoundedImageView ivOne;
    @BindView(R.id.iv_play_one)
    public ImageView ivPlayOne;
    @BindView(R.id.view_top_one)
    public View viewTopOne;
    public Context context;

    public HomeTopicHolder(Context activity, @NonNull View itemView) {
        super(itemView);
        context = activity;
    }

    @Override
    public void bind(NewsBean news) {
        // The header is hidden on every bind, so a recycled row never keeps a header shown for an
        // earlier item.
        rlHeadOne.setVisibility(View.GONE);
        // A null or empty title both take the fallback text, so the title view is never left
        // blank.
        tvTitleOne.setText(!TextUtils.isEmpty(news.getTitle()) ? news.getTitle() : "暂无内容");
        // Only the value 1 shows the tag; 0 or any other code hides it.
        llTagOne.setVisibility(news.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        ivOne.setCornerRadius(4, 4, 4, 4);
        ImageLoader.loadImage(context, news.getListPic(), ivOne);
    }

}
