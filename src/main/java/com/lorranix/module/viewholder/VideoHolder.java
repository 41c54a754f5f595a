package com.lorranix.module.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.VideoBean;
import com.lorranix.weights.dkvideo.TikTokView;

/**
 * One full-screen page of the video feed. The item view carries this holder as its tag, so the
 * player can find the page's container and controller from the view.
 */
public class VideoHolder extends BaseViewHolder {
    public int position;
    public TikTokView mTikTokView;
    public ViewGroup mPlayerContainer;
    public ImageView thumb;
    public TextView tvPraise;
    public TextView tvComment;
    public TextView tvShare;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        mTikTokView = itemView.findViewById(R.id.tiktok_view);
        mPlayerContainer = itemView.findViewById(R.id.container);
        thumb = mTikTokView.thumbView;
        tvPraise = itemView.findViewById(R.id.tv_praise);
        tvComment = itemView.findViewById(R.id.tv_comment);
        tvShare = itemView.findViewById(R.id.tv_share);
        itemView.setTag(this);
    }

    public void bindVideo(VideoBean bean, Context context) {
        tvPraise.setText(String.valueOf(bean.getZanCount()));
        tvPraise.setSelected(bean.isZanSign());
        tvComment.setText(String.valueOf(bean.getCommentCount()));
        tvShare.setText(String.valueOf(bean.getShareCount()));
    }
}
