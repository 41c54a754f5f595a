/*
 * Binds a mixed comment list for a dialog with BaseMultiItemQuickAdapter: type 1 is a top-level
 * comment, 2 a reply, 3 an expand/collapse row and 4 an empty-state row. convert picks a binder by
 * item type and casts the item to the matching class, so each entity's getItemType must agree with
 * its class. The comment and reply binders share one sequence: route child clicks, load the
 * avatar, set like state, then show delete only to the signed-in author. Replies also render a
 * prefix built by createReplySpan when they answer someone.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorranix.R;
import com.lorranix.weights.CircleImageView;

import core.app.module.comment.CommentChildItem;
import core.app.module.comment.CommentItem;
import core.app.module.comment.CommentMoreItem;
import app.util.UserSession;
import app.common.util.image.ImageLoader;
import app.web.PressableClickSpan;
import app.web.SpanTouchMethod;

import java.util.List;

public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used for avatar loading and for resolving text colors during binding.
     */
    private Context context;

    /**
     * The list is raw-typed, so each element must be a MultiItemEntity whose type is one of the
     * four registered below, each mapped to its own row layout.
     */
    public CommentDialogMutiAdapter(List data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_comment_new);
        addItemType(2, R.layout.item_comment_child_new);
        addItemType(3, R.layout.item_comment_new_more);
        addItemType(4, R.layout.item_comment_empty);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Any other type binds nothing here.
        switch (item.getItemType()) {
            case 1:
                convertComment(helper, (CommentItem) item);
                break;
            case 2:
                convertChild(helper, (CommentChildItem) item);
                break;
            case 3:
                convertMore(helper, (CommentMoreItem) item);
                break;
            case 4:
                convertEmpty(helper, item);
                break;
        }
    }

    private void convertEmpty(BaseViewHolder helper, MultiItemEntity item) {

    }

    private void convertComment(BaseViewHolder helper, CommentItem item) {
        TextView tvDelete = helper.getView(R.id.tv_delete);
        LinearLayout llLike = helper.getView(R.id.ll_like);
        RelativeLayout rlGroup = helper.getView(R.id.rl_group);
        CircleImageView ivHeader = helper.getView(R.id.iv_header);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLikeCount = helper.getView(R.id.tv_like_count);
        TextView tvContent = helper.getView(R.id.tv_content);

        // Clearing a direct listener left on a recycled view before addOnClickListener leaves
        // clicks routed only through the adapter's child-click callback.
        llLike.setOnClickListener(null);
        // The tag stores the row type on the clicked view itself, 1 here and 2 for replies, so a
        // click can be traced back to its kind of row.
        llLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);

        tvDelete.setOnClickListener(null);
        tvDelete.setTag(item.getItemType());
        helper.addOnClickListener(R.id.tv_delete);

        rlGroup.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);

        // An empty face URL falls back to the bundled default avatar instead of starting a load.
        if (!TextUtils.isEmpty(item.getUserFace())) {
            ImageLoader.load(context, item.getUserFace(), ivHeader);
        } else {
            ivHeader.setImageResource(R.drawable.icon_default_user_head);
        }

        // The like group is hidden on every bind, so the icon, count and color set below stay
        // current but are not displayed.
        llLike.setVisibility(View.GONE);

        // Praise status 1 selects the pressed icon and primary text color; any other value selects
        // the normal icon and secondary color.
        ivLike.setImageResource(item.getPraiseStatus() == 1 ? R.drawable.icon_item_praise_p : R.drawable.icon_item_praise_n);
        tvLikeCount.setText("" + item.getLikeCount());
        tvLikeCount.setTextColor(item.getPraiseStatus() == 1 ? context.getResources().getColor(R.color.core_text_color_primary) : context.getResources().getColor(R.color.core_text_color_secondary));

        // A count of 0 hides the number entirely, while for example 5 shows "5".
        tvLikeCount.setVisibility(item.getLikeCount() > 0 ? View.VISIBLE : View.GONE);

        // Delete is visible only when a user is signed in and the comment's user id equals theirs;
        // INVISIBLE rather than GONE keeps the row layout from shifting.
        if (UserSession.isLoggedIn()) {
            tvDelete.setVisibility(!TextUtils.equals(item.getUserId(), UserSession.currentUser.getUserId()) ? View.INVISIBLE : View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_time, item.getCreateTime());
        // An empty nickname is replaced by a fixed placeholder name, and empty content by
        // placeholder text.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getUserNickName()) ? "神秘用户" : item.getUserNickName());
        tvContent.setText(TextUtils.isEmpty(item.getContent()) ? "暂无内容" : item.getContent());
    }

    private void convertChild(BaseViewHolder helper, CommentChildItem item) {
        LinearLayout llLike = helper.getView(R.id.ll_like);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        RelativeLayout rlGroup = helper.getView(R.id.rl_group);
        CircleImageView ivHeader = helper.getView(R.id.iv_header);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLikeCount = helper.getView(R.id.tv_like_count);
        TextView tvContent = helper.getView(R.id.tv_content);

        llLike.setOnClickListener(null);
        llLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);

        tvDelete.setOnClickListener(null);
        tvDelete.setTag(item.getItemType());
        helper.addOnClickListener(R.id.tv_delete);

        rlGroup.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);

        if (!TextUtils.isEmpty(item.getUserFace())) {
            ImageLoader.load(context, item.getUserFace(), ivHeader);
        } else {
            ivHeader.setImageResource(R.drawable.icon_default_user_head);
        }

        llLike.setVisibility(View.GONE);

        ivLike.setImageResource(item.getPraiseStatus() == 1 ? R.drawable.icon_item_praise_p : R.drawable.icon_item_praise_n);
        tvLikeCount.setText("" + item.getLikeCount());
        tvLikeCount.setTextColor(item.getPraiseStatus() == 1 ? context.getResources().getColor(R.color.core_text_color_primary) : context.getResources().getColor(R.color.core_text_color_secondary));

        tvLikeCount.setVisibility(item.getLikeCount() > 0 ? View.VISIBLE : View.GONE);

        if (UserSession.isLoggedIn()) {
            tvDelete.setVisibility(!TextUtils.equals(item.getUserId(), UserSession.currentUser.getUserId()) ? View.INVISIBLE : View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.INVISIBLE);
        }

        // A fresh touch method per bind means the click lambda below reads the state of this
        // binding's method, not one from an earlier item.
        SpanTouchMethod moveMethod = new SpanTouchMethod();
        // The branch depends on the reply count, not on the replied user's name; with 0 the plain
        // content is shown and the movement method is cleared so a recycled view drops span
        // handling.
        if (item.getReplyCount() == 0) {
            tvContent.setText(item.getContent());
            tvContent.setMovementMethod(null);
        } else {
            tvContent.setText(createReplySpan(TextUtils.isEmpty(item.getRepliedUserName()) ? "神秘用户" : item.getRepliedUserName()
                    , item.getRepliedUserId(), item.getContent()));
            tvContent.setMovementMethod(moveMethod);
        }
        // When the touch method reports it is active, the tap is left to the span; otherwise it is
        // forwarded as a click on the whole row.
        tvContent.setOnClickListener((v) -> {
            if (moveMethod.isActive()) return;
            helper.itemView.performClick();
        });
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getUserNickName()) ? "神秘用户" : item.getUserNickName());

    }

    private void convertMore(BaseViewHolder helper, CommentMoreItem item) {
        LinearLayout llGroup = helper.getView(R.id.ll_group);
        TextView tv_more = helper.getView(R.id.tv_more);
        ImageView iv_more = helper.getView(R.id.iv_more);

        // State 0 shows the expand label with its arrow icon; any other state shows the collapse
        // label and hides the arrow.
        tv_more.setText(item.getState() == 0 ? "展开更多回复" : "收起");
        iv_more.setVisibility(item.getState() == 0 ? View.VISIBLE : View.GONE);

        llGroup.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_group);

    }

    //创建回复spannable
    public SpannableString createReplySpan(String targetName, String targetId, String str) {

        // The clickable range starts after the two-character prefix, so for name "Ann" and text
        // "hi" the string is "回复 Ann : hi" and indices 2 to 6 cover the space plus "Ann".
        String replyString = String.format("回复 %s : %s", targetName, str);
        SpannableString ss1 = new SpannableString(replyString);

        // An empty name leaves the string plain with no clickable range.
        if (!TextUtils.isEmpty(targetName)) {
            ss1.setSpan(new PressableClickSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            }, 2, 3 + targetName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss1;
    }

}
