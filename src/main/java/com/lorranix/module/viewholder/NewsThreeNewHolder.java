/*
 * Fills a news row with an optional author header, a title, a pinned tag, a NineGridView of the
 * item's pictures and a play mark for video items. The header choice comes from the constructor
 * and holds for every item bound to this holder. The rest is recomputed from the NewsBean on each
 * bind, with the pictures copied into ImageInfo entries for a new grid adapter.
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
import com.lorranix.ninegrid.BaseNineGridViewClickAdapter;
import com.lorranix.ninegrid.ImageInfo;
import com.lorranix.ninegrid.NineGridView;
import com.lorranix.weights.CircleImageView;

import app.common.util.image.ImageLoader;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsThreeNewHolder extends BaseNewsHolder {

    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;

    @BindView(R.id.rl_item_three)
    public RelativeLayout rlItemThree;

    @BindView(R.id.rl_head_three)
    public RelativeLayout rlHeadThree;

    @BindView(R.id.civ_head_three)
    public CircleImageView civHeadThree;

    @BindView(R.id.tv_name_three)
    public TextView tvNameThree;

    @BindView(R.id.tv_title_three)
    public TextView tvTitleThree;

    @BindView(R.id.ll_tag_three)
    public LinearLayout llTagThree;

    @BindView(R.id.rl_image)
    public RelativeLayout rlImage;

    @BindView(R.id.ngv_three)
    public NineGridView ngvThree;

    @BindView(R.id.iv_play_three)
    public ImageView ivPlayThree;

    @BindView(R.id.view_top_three)
    public View viewTopThree;

    /**
     * When false, bind hides the header and leaves the avatar and name views untouched.
     */
    public boolean showHead;
    public Context context;

    public NewsThreeNewHolder(Context context, @NonNull View itemView, boolean showHead) {
        super(itemView);
        this.context = context;
        this.showHead = showHead;
    }

    /**
     * The play mark needs both list type 4 and a non-empty video URL. Type 4 with a URL shows it;
     * type 4 without one, or any other type, hides it.
     */
    @Override
    public void bind(NewsBean news) {

        if(showHead) {
            rlHeadThree.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(context, news.getUserFace(), civHeadThree);
            // A null or empty nickname falls back to a fixed placeholder name.
            tvNameThree.setText(TextUtils.isEmpty(news.getUserNickName()) ? "神秘用户" : news.getUserNickName());
        } else {
            rlHeadThree.setVisibility(View.GONE);
        }

        // 标题
        tvTitleThree.setText(TextUtils.isEmpty(news.getTitle()) ? "暂无内容" : news.getTitle());

        // 标签
        llTagThree.setVisibility(news.getIsTop() == 1 ? View.VISIBLE : View.GONE);

        // 图片
        List<String> photoList = new ArrayList<>(news.getListPics());
        // The list above is a copy built from getListPics(), which therefore must not return null.
        // An empty copy hides the whole image area, grid included.
        if (CollectionUtils.isEmpty(photoList)) {
            rlImage.setVisibility(View.GONE);
        } else {
            rlImage.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
            // Each URL becomes one ImageInfo whose thumbnail and full file name are the same
            // string, so two URLs give two entries.
            for (int i = 0; i < photoList.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailImgUrl(photoList.get(i));
                imageInfo.setPhysicsFullFileName(photoList.get(i));
                imageInfoList.add(imageInfo);
            }
            BaseNineGridViewClickAdapter baseNineGridViewClickAdapter = new BaseNineGridViewClickAdapter(context, imageInfoList, true);
            ngvThree.setAdapter(baseNineGridViewClickAdapter);
        }

        //视频
        ivPlayThree.setVisibility(news.getListType() == 4 && !TextUtils.isEmpty(news.getVideoUrl()) ? View.VISIBLE : View.GONE);
    }

}
