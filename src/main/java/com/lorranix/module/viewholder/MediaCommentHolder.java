/*
 * Shows one comment row. bindComment loads the commenter's avatar and writes the nickname followed
 * by a colon, or a fallback name. It then sets the content, or an empty string when there is none.
 * The Context comes in with each call rather than being stored, and release does nothing.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.MediaCommentBean;
import com.lorranix.weights.CircleImageView;

import app.common.util.image.ImageLoader;

public class MediaCommentHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_content)
    public TextView tvContent;


    public MediaCommentHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindComment(MediaCommentBean comment, Context context) {
        ImageLoader.loadAvatar(context, comment.getUserFace(), civHead);
        // For example, nickname "Ann" becomes "Ann:"; a null or empty nickname gives the fallback,
        // which also ends in a colon.
        tvName.setText(!TextUtils.isEmpty(comment.getUserNickName()) ? comment.getUserNickName() + ":" : "神秘用户:");
        // Setting "" instead of skipping clears text left over from a recycled row.
        tvContent.setText(!TextUtils.isEmpty(comment.getContent()) ? comment.getContent() : "");
    }

    @Override
    public void release() {

    }
}
