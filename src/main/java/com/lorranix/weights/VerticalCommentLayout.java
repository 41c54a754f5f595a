/*
 * Shows child comments as a vertical stack of rows followed by a footer row that either offers
 * more replies or says there are none. Children are added and removed with the in-layout methods,
 * which skip per-call layout requests, and one requestLayout runs at the end of each update.
 * updateComments binds the first cmtCount comments. It rebinds existing children in place, fills
 * empty slots from a WeakObjectPool or by inflating, and then appends a footer whose state comes
 * from totalCount. Every removed child is pushed into that pool through this layout's own
 * hierarchy-change callback. Taps on rows, like areas and the footer go to one
 * CommentItemClickListener, which receives the layout's position field rather than the row index.
 */
package com.lorranix.weights;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranix.R;

import core.app.module.comment.CommentChildItem;
import app.common.util.image.ImageLoader;
import app.web.WeakObjectPool;
import app.web.PressableClickSpan;
import app.web.SpanTouchMethod;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class VerticalCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
    /**
     * May be null; every click handler checks before calling it.
     */
    public CommentItemClickListener itemClickListener;

    /**
     * Replaced by a new object on every getItemLayoutParams call, so it only ever holds the most
     * recently created params.
     */
    public LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Set by updateComments and refreshComments. getItemLayoutParams only checks whether it is
     * null.
     */
    public List<CommentChildItem> commentList;

    /**
     * An index supplied from outside and passed to every listener callback. It is read when the
     * tap happens, so rows bound earlier report the current value.
     */
    public int position;
    /**
     * Compared with the number of rows shown to decide whether the footer offers more. It defaults
     * to 0, which means no more.
     */
    public int totalCount = 0;
    public WeakObjectPool<View> recycledViews;

    public int getPosition() {
        return position;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 2dp converted to pixels; rows after the first get 1.2 times this as their top margin.
     */
    public int dividerMargin;

    public VerticalCommentLayout(Context context) {
        super(context);
        init();
    }

    public VerticalCommentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // For example, at a density of 3 this is 6 px, and the row margin becomes (int)(6 * 1.2) =
        // 7 px.
        dividerMargin = SizeUtils.dp2px(2.0F);
        recycledViews = new WeakObjectPool<>();
        // Registering itself means every child removed below, rows and footer alike, is pushed
        // into recycledViews.
        setOnHierarchyChangeListener(this);
    }

    public void setOnCommentItemClickListener(CommentItemClickListener pickItemClickListener) {
        this.itemClickListener = pickItemClickListener;
    }

    /**
     * 刷新commentLayout，只更新cmtCount条评论
     */

    public void updateComments(List<CommentChildItem> comments, int cmtCount, boolean needRemove) {
        // A null list leaves the current children untouched.
        if (comments == null) {
            return;
        }

        this.commentList = comments;
        int childNum = getChildCount();
        // Without needRemove, every child, including the old footer, is removed up front. childNum
        // still holds the old count, but getChildAt returns null past the end, so each row in the
        // loop is rebuilt instead of rebound.
        if (!needRemove && childNum > 0) {
            removeViewsInLayout(0, childNum);
        }
        // Clamps the count to the list size. For example, a cmtCount of 5 with 3 comments shows 3
        // rows.
        if (cmtCount > comments.size()) {//控制显示的条数
            cmtCount = comments.size();
        }
        // With needRemove, only children beyond cmtCount are dropped. For example, with 6 children
        // and a cmtCount of 4, two are removed starting at index 4 and the first four are rebound.
        // refreshComments removes the footer before calling this, so the kept children there are
        // rows only.
        if (needRemove && childNum > cmtCount) {
            removeViewsInLayout(cmtCount, childNum - cmtCount);
        }
        for (int i = 0; i < cmtCount; i++) {
            boolean itemExist = i < childNum;
            View childView = itemExist ? getChildAt(i) : null;
            CommentChildItem comment = comments.get(i);
            // An empty slot is filled from the pool first; a null pop means the pool is empty, and
            // a new row is inflated directly.
            if (childView == null) {
                View reuseView = recycledViews.pop();
                if (reuseView == null) {
                    addViewInLayout(obtainCommentView(comment, i), i, getItemLayoutParams(i), true);
                } else {
                    addCommentView(reuseView, comment, i);
                }
            } else {
                // An existing child is rebound in place without being detached, keeping its index
                // and layout params.
                bindItemAt(childView, comment, i);
            }
        }
        // The footer is appended only for a non-empty list, at index cmtCount right after the
        // rows.
        if (comments.size() > 0) {
            boolean haveMore = false;
            // For example, with totalCount 10 and 3 rows shown, haveMore is true; with totalCount
            // at its default of 0, the footer says there is nothing more.
            if (totalCount > cmtCount) {
                haveMore = true;
            }
            addViewInLayout(createMoreView(haveMore), cmtCount, getItemLayoutParams(cmtCount), true);
        }

        // The in-layout add and remove calls do not request layout themselves, so it is requested
        // once here.
        requestLayout();
    }

    /**
     * Rebinds every comment in the list. It does nothing while the layout has no children, so
     * updateComments must have filled it first.
     */
    public void refreshComments(List<CommentChildItem> comments) {
        if (comments == null) {
            return;
        }
        this.commentList = comments;
        int childNum = getChildCount();
        if (childNum <= 0) {
            return;
        }
        if (childNum > 0) {
            // Drops the last child, which is the footer appended by updateComments, before
            // rebinding with needRemove true so a new footer is built at the new end.
            removeViewsInLayout(childNum - 1, 1);
        }
        updateComments(comments, comments.size(), true);
    }

    private void bindItemAt(View convertView, CommentChildItem comment, int pos) {
        bindCommentView(convertView, comment);
    }

    /**
     * Rebinds only the child at pos with comments.get(pos); a pos outside the current children
     * changes nothing but still requests layout. The list must have an entry at pos, or get
     * throws.
     */
    public void updateCommentAt(int pos, List<CommentChildItem> comments) {
        int childNum = getChildCount();
        for (int k = 0; k < childNum; k++) {
            if (k == pos) {
                View convertView = getChildAt(k);
                CommentChildItem comment = comments.get(k);
                // A null comment or missing child ends the search without rebinding.
                if (comment == null || convertView == null) {
                    break;
                }
                bindItemAt(convertView, comment, k);
                break;
            }
        }
        requestLayout();
    }

    private View obtainCommentView(CommentChildItem comment, int position) {
        View commentItemView = createItemView(comment, position);
        return commentItemView;
    }

    private View createItemView(CommentChildItem comment, int position) {
        // Inflated without a parent, so its layout params come from getItemLayoutParams when it is
        // added.
        View rootView = View.inflate(getContext(), R.layout.item_comment_single_child_new, null);
        bindCommentView(rootView, comment);
        return rootView;
    }

    private void addCommentView(View convertView, CommentChildItem comment, int position) {
        convertView = obtainCommentView(comment, position);
        addViewInLayout(convertView, position, getItemLayoutParams(position), true);
    }

    /**
     * Looks up the row's subviews by id on every bind and replaces all their click listeners, so a
     * rebound row only acts on the latest comment.
     */
    private void bindCommentView(View convertView, CommentChildItem comment) {
        RelativeLayout rlGroup = (RelativeLayout) convertView.findViewById(R.id.rl_group);
        LinearLayout llLike = (LinearLayout) convertView.findViewById(R.id.ll_like);
        CircleImageView ivHeader = (CircleImageView) convertView.findViewById(R.id.iv_header);
        ImageView ivLike = (ImageView) convertView.findViewById(R.id.iv_like);
        TextView tvLikeCount = (TextView) convertView.findViewById(R.id.tv_like_count);
        TextView tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);


        ImageLoader.loadImage(ivHeader.getContext(), comment.getUserFace(), ivHeader);
        // A praise status of 0 picks one icon, and any other value picks the other.
        ivLike.setImageResource(comment.getPraiseStatus() == 0 ? R.drawable.icon_item_praise_n : R.drawable.icon_item_praise_white_n);

        tvLikeCount.setText(comment.getLikeCount() + "");
        // The count text is always set, but a count of zero or less hides it.
        tvLikeCount.setVisibility(comment.getLikeCount() <= 0 ? GONE : VISIBLE);

        // A new movement method is made per bind and shared with the content click handler below,
        // so that handler can tell whether a touch was taken by a span.
        final SpanTouchMethod mSpanMovement = new SpanTouchMethod();
        // A reply count of 0 shows plain content and clears any span movement left on a reused
        // row; otherwise the content is prefixed by a tappable replied-user name.
        if (comment.getReplyCount() == 0) { //   帖子评论
            tvContent.setText(comment.getContent());
            tvContent.setMovementMethod(null);
        } else {//帖子回复
            tvContent.setText(buildReplyText(comment.getRepliedUserName(), comment.getRepliedUserId(), comment.getContent()));
            tvContent.setMovementMethod(mSpanMovement);
        }

        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the span movement is active, the tap is not forwarded, so touching the name
                // does not also open the item.
                if (mSpanMovement.isActive()) {
                    return;
                }
                // Other taps on the content are routed through the row group, so they reach
                // onItemClick.
                rlGroup.performClick();
            }
        });


        tvUserName.setText(comment.getUserNickName());

        rlGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position here is the layout's field, not this row's index.
                    itemClickListener.onItemClick(v, comment, position);
                }
            }
        });

        llLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLikeClick(v, comment, position);
                }
            }
        });
    }

    /**
     * The tap listener is attached only when haveMore is true, so the no-more footer ignores taps.
     * Its arrow icon is hidden and its text is switched.
     */
    private View createMoreView(boolean haveMore) {
        View moreView = View.inflate(getContext(), R.layout.item_comment_new_more, null);
        LinearLayout llGroup = (LinearLayout) moreView.findViewById(R.id.ll_group);
        if (haveMore) {
            llGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onMoreClick(v, position);
                    }
                }
            });
        }
        moreView.findViewById(R.id.iv_more).setVisibility(haveMore ? View.VISIBLE : View.GONE);
        TextView tvMore = (TextView) moreView.findViewById(R.id.tv_more);
        tvMore.setText(haveMore ? "展开更多回复" : "没有更多回复了");
        return moreView;
    }

    /**
     * Creates new params on every call. Only rows after the first, and only once commentList is
     * set, get the top margin, so the first row sits flush.
     */
    private LinearLayout.LayoutParams getItemLayoutParams(int position) {
        this.itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (commentList != null && position > 0) {
            this.itemLayoutParams.topMargin = (int) (dividerMargin * 1.2f);
        }
        return itemLayoutParams;
    }

    /**
     * Only name1 and replyText appear in the text. The span runs from index 2 to 3 + name length,
     * covering the space after the two-character prefix plus the name. For example, the name "Ann"
     * gives a span over 2..6. An empty or null name gets no span, although String.format inserts
     * the word null for a null name.
     */
    public SpannableString buildReplyText(String name1, String name2, String replyText) {
        String format = String.format("回复 %s : %s", name1, replyText);
        SpannableString ss = new SpannableString(format);
        if (!TextUtils.isEmpty(name1)) {
            int targetTextEnd = 2 + name1.length() + 1;//“回复”长度
            // The span's onClick does nothing, so a tap on the name is taken by the span movement
            // without any further action.
            PressableClickSpan clickableSpan = new PressableClickSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            ss.setSpan(clickableSpan, 2, targetTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }


    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Every removed child goes into the pool, and updateComments pops from it when it needs a
        // view for an empty slot.
        recycledViews.push(child);
    }

    /**
     * onItemClick and onLikeClick receive the comment and the layout's position; onMoreClick
     * receives only the position.
     */
    public static interface CommentItemClickListener {
        public void onItemClick(View view, CommentChildItem comment, int position);

        public void onLikeClick(View view, CommentChildItem comment, int position);

        public void onMoreClick(View view, int position);
    }
}
