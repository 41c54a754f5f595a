/*
 * Holder for a selectable tile. bind() loads the XCThemeLabel icon into a circular image, sets the
 * title, and picks the background and text colour from the label's select flag.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.weights.CircleImageView;

import app.common.util.image.ImageLoader;

public class FriendAddSortHolder extends BaseViewHolder {
    @Override
    public void release() {

    }

    @BindView(R.id.view_left)
    public View viewLeft;

    @BindView(R.id.view_right)
    public View viewRight;

    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;

    @BindView(R.id.civ_image)
    public CircleImageView civImage;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public FriendAddSortHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(XCThemeLabel bean, Context context) {
        // Only null falls back to the default drawable. An empty icon string is still passed to
        // ImageLoader.loadCircle.
        if (bean.getIcon() != null) {
            ImageLoader.loadCircle(context, bean.getIcon(), civImage);
        } else {
            civImage.setImageResource(R.drawable.core_icon_default);
        }
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");
        // getIsSelect() == 1 counts as selected, which gives a blue background and white text. Any
        // other value, such as 0 or a negative number, gets the grey background and the app_top_bg
        // colour.
        rlItem.setBackgroundResource(bean.getIsSelect() == 1 ? R.drawable.shape_bg_solid_blue_friend : R.drawable.shape_bg_solid_grey_friend);
        tvTitle.setTextColor(bean.getIsSelect() == 1 ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.app_top_bg));
    }
}
