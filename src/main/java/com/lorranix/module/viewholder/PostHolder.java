/*
 * Shows one of the user's posts from a MyPostBean: a shortened creation time, the title, and a
 * state icon plus reason text, both driven by getStatus().
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.MyPostBean;

public class PostHolder extends BaseViewHolder {
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.tv_del)
    public TextView tvDel;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_state)
    public ImageView ivState;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    public PostHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(MyPostBean item, Context context) {
        // A creation time over 10 characters that contains "000+0000" is trimmed to its first 10
        // characters; any other value is shown as is.
        tvTime.setText(TextUtils.isEmpty(item.getCreateTime())?""
                : item.getCreateTime().contains("000+0000")&&item.getCreateTime().length() > 10 ?item.getCreateTime().substring(0,10) : item.getCreateTime());
        tvTitle.setText(TextUtils.isEmpty(item.getTitle())?"":item.getTitle());
        // Status 1 hides the icon; -1 and any other value show it.
        ivState.setVisibility(item.getStatus() == 1 ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the reason's layout space for statuses other than -1.
        // The text on the next line is set even while the view is hidden.
        tvReason.setVisibility(item.getStatus() == -1 ? View.VISIBLE : View.INVISIBLE);
        tvReason.setText("原因："+item.getReason());

        // Status -1 shows icon_post_state_n together with the reason. Status 0 shows
        // icon_post_state_y with the reason hidden. Status 1 hides the icon entirely, whichever
        // image it holds.
        if(item.getStatus() == -1){
            ivState.setImageResource(R.drawable.icon_post_state_n);
        }else {
            ivState.setImageResource(R.drawable.icon_post_state_y);
        }
    }

    @Override
    public void recycle() {

    }
}
