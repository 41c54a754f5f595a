/*
 * Fills one news row that has a single image: an optional author header, a title, a pinned tag,
 * the item's first picture and a play mark for items with a video. The header choice is fixed for
 * the holder at construction. Every other view is set again from the NewsBean on each bind call.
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
import com.lorranix.weights.CircleImageView;
import com.lorranix.weights.RoundedImageView;

import app.common.util.image.ImageLoader;
import app.util.CollectionUtils;

import java.util.List;

public class NewsOneNewHolder extends BaseNewsHolder {

    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;

    @BindView(R.id.rl_item_one)
    public RelativeLayout rlItemOne;

    @BindView(R.id.rl_head_one)
    public RelativeLayout rlHeadOne;

    @BindView(R.id.civ_head_one)
    public CircleImageView civHeadOne;

    @BindView(R.id.tv_name_one)
    public TextView tvNameOne;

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
    /**
     * Set once in the constructor. When false, bind hides the header and skips loading the avatar
     * and the name.
     */
    public boolean showHead;

    public NewsOneNewHolder(Context context, @NonNull View itemView, boolean showHead) {
        super(itemView);
        this.context = context;
        this.showHead = showHead;
    }

    @Override
    public void bind(NewsBean news) {
        if(showHead) {
            rlHeadOne.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(context, news.getUserFace(), civHeadOne);
            // A null or empty nickname shows a fixed placeholder name instead.
            tvNameOne.setText(TextUtils.isEmpty(news.getUserNickName()) ? "神秘用户" : news.getUserNickName());
        } else {
            rlHeadOne.setVisibility(View.GONE);
        }
        // 标题
        tvTitleOne.setText(TextUtils.isEmpty(news.getTitle()) ? "暂无内容" : news.getTitle());
        // 标签
        llTagOne.setVisibility(news.getIsTop() == 1 ? View.VISIBLE : View.GONE);

        // Applied on every bind, with the same value 4 for all four corners.
        ivOne.setCornerRadius(4, 4, 4, 4);

        // Only the first picture is used. For [a.jpg, b.jpg] the image loads a.jpg. When
        // CollectionUtils reports the list empty, null is handed to ImageLoader instead of a URL.
        List<String> list = !CollectionUtils.isEmpty(news.getListPics()) ? news.getListPics() : null;
        ImageLoader.loadImage(context, list != null ? list.get(0) : null, ivOne);

        //视频
        ivPlayOne.setVisibility(TextUtils.isEmpty(news.getVideoUrl()) ? View.GONE : View.VISIBLE);
    }

}
