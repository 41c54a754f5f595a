/*
 * Fills one notification row from a NotifyBean in one of two layouts, chosen by the type value
 * given at construction. Type 1 hides the avatar area and shows an unread marker driven by
 * getHasRead. Any other type shows the avatar, uses a different marker driven by getIsRead, and
 * puts the sender name in the title. The Butter Knife fields must already be filled by the
 * matching binding class when bind runs.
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
import com.lorranix.module.model.NotifyBean;
import com.lorranix.weights.CircleImageView;

import app.common.util.image.ImageLoader;

public class NotifyHolder extends BaseViewHolder {
    /**
     * Fixed for the life of the holder; only 1 selects the first layout, and any other value
     * selects the second.
     */
    public int type;

    @BindView(R.id.rl_image)
    public RelativeLayout rlImage;

    @BindView(R.id.iv_image)
    public CircleImageView ivImage;

    @BindView(R.id.view_num)
    public View viewNum;

    @BindView(R.id.view_num_mall)
    public View viewNumMall;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    public NotifyHolder(@NonNull View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    public void bind(NotifyBean item, Context context) {
        if (type == 1) {
            rlImage.setVisibility(View.GONE);

            // The marker shows when getHasRead() is 0; any other value hides it.
            viewNumMall.setVisibility(item.getHasRead() == 0 ? View.VISIBLE : View.GONE);
            //标题
            tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            tvContent.setText(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
            tvTime.setText(TextUtils.isEmpty(item.getCreatedTime()) ? "" : item.getCreatedTime());
        } else {
            rlImage.setVisibility(View.VISIBLE);
            viewNumMall.setVisibility(View.GONE);
            // A null face URL uses the bundled default head image; an empty but non-null string is
            // still passed to ImageLoader.
            if (item.getUserFace() != null) {
                ImageLoader.loadImage(context, item.getUserFace(), ivImage);
            } else {
                ivImage.setImageResource(R.drawable.icon_default_user_head);
            }
            // The marker shows for any nonzero getIsRead() value, such as 1 or 2, and hides for 0.
            viewNum.setVisibility(item.getIsRead() != 0 ? View.VISIBLE : View.GONE);

            tvTitle.setText(TextUtils.isEmpty(item.getUserName()) ? "神秘用户" : item.getUserName());
            tvContent.setText(TextUtils.isEmpty(item.getContent()) ? "暂无内容" : item.getContent());
            // A time longer than 10 characters that contains "000+0000" is cut to its first 10
            // characters. A shorter value, or one without that text, is shown whole, and a null or
            // empty value gives an empty string.
            tvTime.setText(TextUtils.isEmpty(item.getCreateDatetime()) ? "" :
         item.getCreateDatetime().contains("000+0000")&&item.getCreateDatetime().length() > 10 ? item.getCreateDatetime().substring(0, 10) : item.getCreateDatetime());
        }
    }

    @Override
    public void recycle() {
    }
}
