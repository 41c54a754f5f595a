/*
 * Holder that shows an ADBean's first image in a rounded image view. bind() resizes the view
 * through RoundedImageUtils, rounds all four corners by 4, and then loads the picture.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.ADBean;
import com.lorranix.weights.RoundedImageView;

import app.common.util.image.ImageLoader;
import app.util.CollectionUtils;
import app.util.RoundedImageUtils;

/**
 * 首页新闻
 */
public class HomeRecommendNewsFunctionHolder extends BaseViewHolder {
    @Override
    public void release() {

    }

    @BindView(R.id.iv_item)
    public RoundedImageView ivItem;

    @BindView(R.id.view_left)
    public View viewLeft;

    @BindView(R.id.view_right)
    public View viewRight;

    public HomeRecommendNewsFunctionHolder(@NonNull View itemView) {
        super(itemView);
    }


    /**
     * The size is reapplied on every bind, with the corner radius set after it.
     */
    public void bind(ADBean bean, Context context) {
        RoundedImageUtils.adjustSize(context, ivItem);
        ivItem.setCornerRadius(4, 4, 4, 4);
        // Only the first entry of getLitpic() is used. When CollectionUtils.isEmpty reports the
        // list as empty, null is passed to ImageLoader.load.
        ImageLoader.load(context, !CollectionUtils.isEmpty(bean.getLitpic()) ? bean.getLitpic().get(0) : null, ivItem);
    }
}
