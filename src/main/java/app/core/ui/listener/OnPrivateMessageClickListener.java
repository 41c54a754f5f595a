/*
 * Callbacks for taps in the private message list; each one receives the tapped view holder and the
 * PrivateMessage it shows.
 */
package app.core.ui.listener;

import com.lorranix.module.model.PrivateMessage;
import com.lorranix.module.viewholder.RViewHolder;

/**
 * 私信列表的点击：头像，以及图片、语音内容
 */
public interface OnPrivateMessageClickListener {
    void onAvatarClick(RViewHolder holder, PrivateMessage message);

    void onContentClick(RViewHolder holder, PrivateMessage message);
}
