/*
 * Fills a news row whose pictures appear in a NineGridView under an indented title. bind turns the
 * item's picture URLs into ImageInfo entries and hands them to a new click adapter on the grid. It
 * forces the three top tags and the advert area hidden and the lower area visible, and only that
 * area's tag depends on the item.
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
import com.lorranix.ninegrid.BaseNineGridViewClickAdapter;
import com.lorranix.ninegrid.ImageInfo;
import com.lorranix.ninegrid.NineGridView;

import app.util.SpannableIndent;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsThreeHolder extends BaseNewsHolder {

    @BindView(R.id.tv_title_three)
    public TextView tvTitleThree;

    @BindView(R.id.tv_tag_recommend_three)
    public TextView tvTagRecommendThree;

    @BindView(R.id.tv_tag_hot_three)
    public TextView tvTagHotThree;

    @BindView(R.id.tv_tag_essences_three)
    public TextView tvTagEssencesThree;

    @BindView(R.id.ngv_three)
    public NineGridView ngvThree;

    @BindView(R.id.rl_other_three)
    public RelativeLayout rlOtherThree;

    @BindView(R.id.tv_other_tag_three)
    public TextView tvOtherTagThree;

    @BindView(R.id.tv_other_three)
    public TextView tvOtherThree;

    @BindView(R.id.v_line_three)
    public View vLineThree;

    @BindView(R.id.v_space_three)
    public View vSpaceThree;

    @BindView(R.id.rl_advert_three)
    public RelativeLayout rlAdvertThree;

    @BindView(R.id.tv_advert_title_three)
    public TextView tvAdvertTitleThree;

    @BindView(R.id.iv_advert_close_three)
    public ImageView ivAdvertCloseThree;

    @BindView(R.id.v_bg_three)
    public View vBGThree;

    public Context context;

    public NewsThreeHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * Every view is reset on each bind, so recycled rows carry nothing over.
     */
    @Override
    public void bind(NewsBean news) {

        // 隐藏标签
        tvTagRecommendThree.setVisibility(View.GONE);
        // These three tags are hidden on every bind whatever the item holds; nothing in NewsBean
        // turns them on here.
        tvTagHotThree.setVisibility(View.GONE);
        tvTagEssencesThree.setVisibility(View.GONE);

        // 标题
        tvTitleThree.setText(SpannableIndent.indentText(news.getTitle(),0));

        List<String> photoList = news.getListPics();
        if (CollectionUtils.isEmpty(photoList)) {
            ngvThree.setVisibility(View.GONE);
        } else {
            ngvThree.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
            // Each URL fills both the thumbnail and the full file name, so three URLs give three
            // ImageInfo entries whose two fields are equal.
            for (int i = 0; i < photoList.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailImgUrl(photoList.get(i));
                imageInfo.setPhysicsFullFileName(photoList.get(i));
                imageInfoList.add(imageInfo);
            }
            // A new adapter is built on every bind, so a shown grid reflects the current item's
            // list rather than one from a recycled row.
            BaseNineGridViewClickAdapter baseNineGridViewClickAdapter = new BaseNineGridViewClickAdapter(context, imageInfoList);
            ngvThree.setAdapter(baseNineGridViewClickAdapter);
        }

        // 广告
        rlAdvertThree.setVisibility(View.GONE);

        // 其他
        rlOtherThree.setVisibility(View.VISIBLE);

        // 标签2
        tvOtherTagThree.setVisibility(news.getIsTop() == 1 ? View.VISIBLE : View.GONE);

        // The lower area stays visible but its text view is hidden on every bind. Only its tag
        // varies: shown when getIsTop() returns exactly 1 and hidden for any other value, such as
        // 0 or 2.
        tvOtherThree.setVisibility(View.GONE);
    }

}
