/*
 * Fills a HomeFriendBean user row with an avatar, a nickname and a follow icon. The icon is hidden
 * only on the signed-in user's own row, which is found by comparing UserSession.currentUser's id
 * with the bean id. The icon's image is chosen from the bean's focus sign.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.HomeFriendBean;
import com.lorranix.module.model.UserBasicInfo;
import com.lorranix.weights.CircleImageView;

import app.common.util.image.ImageLoader;
import app.util.UserSession;

public class HomeFriendHolder extends BaseViewHolder {

    @Override
    public void release() {

    }

    @BindView(R.id.civ_header)
    public CircleImageView civHeader;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.iv_follow)
    public ImageView ivFollow;

    public HomeFriendHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(HomeFriendBean bean, Context context) {
        if (!TextUtils.isEmpty(bean.getFace())) {
            ImageLoader.loadCircle(context, bean.getFace(), civHeader);
        } else {
            civHeader.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "");
        UserBasicInfo currentUser = UserSession.currentUser;
        // With no current user this check is false and the icon stays visible. TextUtils.equals
        // also treats two null ids as equal.
        if (currentUser != null && TextUtils.equals(currentUser.getUserId(), bean.getId())) {//当前登录用户自己
            ivFollow.setVisibility(View.GONE);
        } else {
            ivFollow.setVisibility(View.VISIBLE);
        }
        // There are three cases: -1 and 0 each have their own drawable, and every other value,
        // such as 1 or 2, uses the third. The image is set even when the icon is hidden.
        if (bean.getFocusSign() == -1) {
            ivFollow.setImageResource(R.drawable.icon_follow_new_p);
        } else if (bean.getFocusSign() == 0) {
            ivFollow.setImageResource(R.drawable.icon_follow_new_n);
        } else {
            ivFollow.setImageResource(R.drawable.icon_follow_new_b);
        }
    }
}
