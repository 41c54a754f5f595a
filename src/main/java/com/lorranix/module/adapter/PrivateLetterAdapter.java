/*
 * Renders a thread of PrivateMessage objects, each in an item_mall_service_chat row that contains
 * both a left and a right bubble. Binding shows one side and hides the other: messages with type 2
 * go left with a sender name, and any other type goes right. Inside a bubble, messageType picks
 * the visible child: 1 is an image, 2 is text and 3 is an audio icon. Taps on audio, image and
 * avatar views go to an optional OnPrivateMessageClickListener along with the holder.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.module.model.PrivateMessage;
import com.lorranix.module.viewholder.RViewHolder;

import app.core.ui.listener.OnPrivateMessageClickListener;
import app.common.util.image.ImageLoader;

import java.util.List;

public class PrivateLetterAdapter extends RecyclerView.Adapter<RViewHolder> {

    public Context context;
    public List<PrivateMessage> messages;
    public LayoutInflater inflater;
    public OnPrivateMessageClickListener listener;


    public PrivateLetterAdapter(Context context, List<PrivateMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate straight from
        // viewType.
        return R.layout.item_mall_service_chat;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = inflater.inflate(viewType, parent, false);
        return new RViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, int position) {
        // Views for both sides are looked up on every bind, because one layout serves both
        // directions.
        RelativeLayout rlLeft = holder.getRelativeLayout(R.id.rl_chat_left);
        ImageView civLeftHead = holder.getCircleImageView(R.id.civ_left_head);
        TextView tvLeftName = holder.getTextView(R.id.tv_left_name);
        TextView tvLeftMsg = holder.getTextView(R.id.tv_left_msg);
        ImageView ivLeftAudio = holder.getImageView(R.id.iv_left_audio);
        ImageView ivImageleft = holder.getImageView(R.id.iv_image_left);
        RelativeLayout rlRight = holder.getRelativeLayout(R.id.rl_chat_right);
        ImageView civRightHead = holder.getCircleImageView(R.id.civ_right_head);
        TextView tvRightMsg = holder.getTextView(R.id.tv_right_msg);
        ImageView ivRightAudio = holder.getImageView(R.id.iv_right_audio);
        ImageView ivImageRight = holder.getImageView(R.id.iv_image_right);
        TextView tvTime = holder.getTextView(R.id.tv_time);

        //聊天内容
        if (messages.get(position - 1).getType() == 2) {//左侧
            // The opposite side must be hidden on every bind, since a recycled row may still show
            // the other direction.
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.GONE);
            // A null or empty face URL falls back to the default head drawable, so the previous
            // row's avatar does not stay.
            if (!TextUtils.isEmpty(messages.get(position - 1).getSenderFace())) {
                ImageLoader.loadAvatar(context, messages.get(position - 1).getSenderFace(), civLeftHead);
            } else {
                civLeftHead.setImageResource(R.drawable.icon_default_user_head);
            }

            // A null or empty name becomes an empty string, which also clears text left in a
            // recycled view.
            tvLeftName.setText(!TextUtils.isEmpty(messages.get(position - 1).getSenderName()) ?
                    messages.get(position - 1).getSenderName() : "");
            // At most one of text, image and audio is visible, chosen by messageType 2, 1 and 3.
            // Any other messageType hides all three.
            tvLeftMsg.setVisibility(messages.get(position - 1).getMessageType() == 2 ? View.VISIBLE : View.GONE);
            ivImageleft.setVisibility(messages.get(position - 1).getMessageType() == 1 ? View.VISIBLE : View.GONE);
            ivLeftAudio.setVisibility(messages.get(position - 1).getMessageType() == 3 ? View.VISIBLE : View.GONE);
            if (messages.get(position - 1).getMessageType() == 1) {//图片
                // For image messages, messageContent holds the image address that is loaded, with
                // the default icon as placeholder.
                ImageLoader.loadImageWithPlaceholder(context, messages.get(position - 1).getMessageContent(), ivImageleft, R.drawable.core_icon_default);
            } else if (messages.get(position - 1).getMessageType() == 2) {//文本
                tvLeftMsg.setText(!TextUtils.isEmpty(messages.get(position - 1).getMessageContent()) ? messages.get(position - 1).getMessageContent() : "");
            }
        } else {//右侧
            // The right bubble has no name view; only the avatar, content and time are filled.
            rlLeft.setVisibility(View.GONE);
            rlRight.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(messages.get(position - 1).getSenderFace())) {
                ImageLoader.loadAvatar(context, messages.get(position - 1).getSenderFace(), civRightHead);
            } else {
                civRightHead.setImageResource(R.drawable.icon_default_user_head);
            }
            tvRightMsg.setVisibility(messages.get(position - 1).getMessageType() == 2 ? View.VISIBLE : View.GONE);
            ivImageRight.setVisibility(messages.get(position - 1).getMessageType() == 1 ? View.VISIBLE : View.GONE);
            ivRightAudio.setVisibility(messages.get(position - 1).getMessageType() == 3 ? View.VISIBLE : View.GONE);
            if (messages.get(position - 1).getMessageType() == 1) {//图片
                ImageLoader.loadImageWithPlaceholder(context, messages.get(position - 1).getMessageContent(), ivImageRight, R.drawable.core_icon_default);
            } else if (messages.get(position - 1).getMessageType() == 2) {//文本
                tvRightMsg.setText(!TextUtils.isEmpty(messages.get(position - 1).getMessageContent()) ? messages.get(position - 1).getMessageContent() : "");
            }
        }

        //聊天时间
        tvTime.setVisibility(!TextUtils.isEmpty(messages.get(position - 1).getSendTime()) ? View.VISIBLE : View.GONE);
        // Visibility and text both test sendTime, so an empty time hides the row and also clears
        // old text.
        tvTime.setText(!TextUtils.isEmpty(messages.get(position - 1).getSendTime()) ? messages.get(position - 1).getSendTime() : "");

        //点击事件
        ivLeftAudio.setOnClickListener(v -> {//左边语音点击
            // Audio and image taps on both sides all call onContentClick; only the message passed
            // differs.
            if (listener != null) {
                listener.onContentClick(holder, messages.get(position - 1));
            }
        });
        ivImageleft.setOnClickListener(v -> {//左边图片点击
            if (listener != null) {
                listener.onContentClick(holder, messages.get(position - 1));
            }
        });
        ivRightAudio.setOnClickListener(v -> {//右边语音信息点击
            if (listener != null) {
                listener.onContentClick(holder, messages.get(position - 1));
            }
        });
        ivImageRight.setOnClickListener(v -> {//右边图片点击
            if (listener != null) {
                listener.onContentClick(holder, messages.get(position - 1));

            }

        });
        civLeftHead.setOnClickListener(v -> {//左边头像点击
            if (listener != null) {
                // Avatar taps on either side call onAvatarClick with the message bound to this
                // row.
                listener.onAvatarClick(holder, messages.get(position - 1));
            }
        });
        civRightHead.setOnClickListener(v -> {//右边头像点击
            if (listener != null) {
                listener.onAvatarClick(holder, messages.get(position - 1));
            }
        });
    }

    public void setListener(OnPrivateMessageClickListener listener) {
        this.listener = listener;
    }

}
