/*
 * Binds a list of topic articles into a RecyclerView in which every row inflates one layout
 * holding four alternative content blocks, and onBindViewHolder shows one of them according to the
 * news item's list type (1 to 4). Each row also has a section header that appears on the first row
 * and wherever the section title differs from the row before, so items of one section must sit
 * next to each other in the list. Title, pinned tag, a subtitle from buildSubtitle and, for
 * picture types, images are filled per type. Taps on the header's more link and on the content
 * blocks go to the single OnItemActionListener set through setListener.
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
import com.lorranix.module.model.NewsBean;
import com.lorranix.ninegrid.BaseNineGridViewClickAdapter;
import com.lorranix.ninegrid.ImageInfo;
import com.lorranix.ninegrid.NineGridView;

import app.core.common.model.TopicArticle;
import app.util.CollectionUtils;
import app.common.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.RecyclerViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Backing list, kept as passed rather than copied; may be null, in which case getItemCount
     * reports 0.
     */
    public final List<TopicArticle> items;
    /**
     * Receives more-link and item taps; may stay null, and each click handler checks for null
     * before calling it.
     */
    public OnItemActionListener listener;
    public Context context;

    /**
     * Values compared with NewsBean.getListType(): 1 is a text-only row, 2 a row with one image, 3
     * a row with a picture grid; the same three values are reused as itemView tags for the header
     * state.
     */
    public static final int TYPE_ZERO = 1;
    public static final int TYPE_ONE = 2;
    public static final int TYPE_THREE = 3;

    // 大图
    private static final int TYPE_BIG = 4;

    public TopicAdapter(Context context, final List<TopicArticle> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item_topic layout and viewType is ignored, because
        // type switching is done by visibility in onBindViewHolder.
        final View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final TopicArticle item = items.get(position);
        NewsBean newsBean = item.news;
        // Each branch hides the other three blocks explicitly because holders are recycled and may
        // still show the block of an earlier row; a list type outside 1 to 4 matches no branch.
        if (newsBean.getListType() == TYPE_ZERO) {
            holder.zeroLayout.setVisibility(View.VISIBLE);
            holder.oneLayout.setVisibility(View.GONE);
            holder.threeLayout.setVisibility(View.GONE);
            holder.bigLayout.setVisibility(View.GONE);
            holder.zeroTitle.setText(newsBean.getTitle());
            // The pinned tag shows only when getIsTop() is exactly 1; any other value hides it.
            holder.zeroTag.setVisibility((newsBean.getIsTop() == 1) ? View.VISIBLE : View.GONE);
            String subtitle = this.buildSubtitle(newsBean.getSource(), newsBean.getClick(), newsBean.getPubTime());
            holder.zeroCommentTime.setText(subtitle);
        } else if (item.news.getListType() == TYPE_ONE) {
            holder.zeroLayout.setVisibility(View.GONE);
            holder.oneLayout.setVisibility(View.VISIBLE);
            holder.threeLayout.setVisibility(View.GONE);
            holder.bigLayout.setVisibility(View.GONE);
            //图片
            holder.oneTitle.setText(newsBean.getTitle());
            holder.oneTag.setVisibility((newsBean.getIsTop() == 1) ? View.VISIBLE : View.GONE);
            String subtitle = this.buildSubtitle(newsBean.getSource(), newsBean.getClick(), newsBean.getPubTime());
            holder.oneCommentTime.setText(subtitle);
            // With no pictures the loader is called with a null URL; otherwise only the first
            // entry of the picture list is loaded.
            if (CollectionUtils.isEmpty(newsBean.getListPics())) {
                ImageLoader.load(context, null, holder.oneImage);
            } else {
                ImageLoader.load(context, newsBean.getListPics().get(0), holder.oneImage);
            }

        } else if (item.news.getListType() == TYPE_THREE) {
            holder.zeroLayout.setVisibility(View.GONE);
            holder.oneLayout.setVisibility(View.GONE);
            holder.threeLayout.setVisibility(View.VISIBLE);
            holder.bigLayout.setVisibility(View.GONE);
            //图片
            holder.threeTitle.setText(newsBean.getTitle());
            holder.threeTag.setVisibility((newsBean.getIsTop() == 1) ? View.VISIBLE : View.GONE);
            String subtitle = this.buildSubtitle(newsBean.getSource(), newsBean.getClick(), newsBean.getPubTime());
            holder.threeCommentTime.setText(subtitle);
            List<String> listPics = newsBean.getListPics();
            // When CollectionUtils reports the picture list empty, the grid is hidden instead of
            // being given an empty adapter.
            if (CollectionUtils.isEmpty(listPics)) {
                holder.nineGridView.setVisibility(View.GONE);

            } else {
                holder.nineGridView.setVisibility(View.VISIBLE);
                List<ImageInfo> imageInfos = new ArrayList<>();
                // Each URL serves as both thumbnail and full image, so an item with three pictures
                // yields three ImageInfo entries; a new grid adapter is built on every bind.
                for (int i = 0; i < listPics.size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailImgUrl(listPics.get(i));
                    imageInfo.setPhysicsFullFileName(listPics.get(i));
                    imageInfos.add(imageInfo);
                }
                //绑定gridView的适配器
                BaseNineGridViewClickAdapter attachmentAdapter = new BaseNineGridViewClickAdapter(context, imageInfos);
                holder.nineGridView.setAdapter(attachmentAdapter);
            }

        } else if (item.news.getListType() == TYPE_BIG) {
            holder.zeroLayout.setVisibility(View.GONE);
            holder.oneLayout.setVisibility(View.GONE);
            holder.threeLayout.setVisibility(View.GONE);
            holder.bigLayout.setVisibility(View.VISIBLE);
            // 大图
            holder.bigTitle.setText(newsBean.getTitle());
            holder.bigTag.setVisibility((newsBean.getIsTop() == 1) ? View.VISIBLE : View.GONE);
            String subtitle = this.buildSubtitle(newsBean.getSource(), newsBean.getClick(), newsBean.getPubTime());
            holder.bigCommentTime.setText(subtitle);
            // Same rule as the single-image row: first picture only, null URL when the list is
            // empty.
            if (CollectionUtils.isEmpty(newsBean.getListPics())) {
                ImageLoader.load(context, null, holder.bigImage);
            } else {
                ImageLoader.load(context, newsBean.getListPics().get(0), holder.bigImage);
            }
        }
        // Header rule: row 0 always shows it (tag 1), a row whose sectionTitle differs from the
        // previous row's shows it (tag 2), otherwise it is hidden (tag 3). For titles A, A, B the
        // rows get tags 1, 3, 2; TextUtils.equals treats two null titles as equal.
        if (position == 0) {
            holder.stickyHeaderLayout.setVisibility(View.VISIBLE);
            holder.stickyHeaderText.setText(item.sectionTitle);
            holder.moreText.setVisibility(item.showMore ? View.VISIBLE : View.GONE);
            holder.itemView.setTag(TYPE_ZERO);
        } else if (!TextUtils.equals(item.sectionTitle, items.get(position - 1).sectionTitle)) {
            holder.stickyHeaderLayout.setVisibility(View.VISIBLE);
            holder.stickyHeaderText.setText(item.sectionTitle);
            holder.moreText.setVisibility(item.showMore ? View.VISIBLE : View.GONE);
            holder.itemView.setTag(TYPE_ONE);
        } else {
            holder.stickyHeaderLayout.setVisibility(View.GONE);
            holder.itemView.setTag(TYPE_THREE);
        }
        // Every row, not only header rows, exposes its section title as the content description.
        holder.itemView.setContentDescription(item.sectionTitle);

        // Listeners are set again on each bind so the captured item and position belong to the row
        // currently bound; the position is the one at bind time.
        holder.moreText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMoreClick(item, position);
            }
        });
        holder.zeroLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
        holder.oneLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });

        holder.threeLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
        holder.bigLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Joins source, read count and time, each of the first two followed by four spaces, skipping
     * an empty source, a count of zero or less and an empty time. With source "X", click 12 and an
     * empty time the result is "X    12阅读    "; with all parts missing it is an empty string.
     */
    private String buildSubtitle(String info, int click, String time) {
        String subtitle = "";
        if (!TextUtils.isEmpty(info)) {
            subtitle += info + "    ";
        }
        if (click > 0) {
            subtitle += click + "阅读" + "    ";
        }
        if (!TextUtils.isEmpty(time)) {
            // A time containing the marker 000+0000 and longer than 10 characters is cut to its
            // first 10 characters; any other time is kept whole.
            if (time.contains("000+0000") && time.length() > 10) {
                time = time.substring(0, 10);
            }
            subtitle += time;
        }
        return subtitle;
    }

    /**
     * Callback for the section header's more link and for taps on whichever content block is
     * visible; both methods receive the bound article and its adapter position.
     */
    public interface OnItemActionListener {
        void onMoreClick(TopicArticle item, int position);

        void onItemClick(TopicArticle item, int position);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout stickyHeaderLayout;
        public TextView stickyHeaderText;
        public TextView moreText;

        public RelativeLayout zeroLayout;
        public TextView zeroTitle;
        public TextView zeroTag;
        public TextView zeroCommentTime;

        public RelativeLayout oneLayout;
        public TextView oneTitle;
        public TextView oneTag;
        public TextView oneCommentTime;
        public ImageView oneImage;
        public ImageView oneVideoIcon;

        public RelativeLayout threeLayout;
        public TextView threeTitle;
        public TextView threeTag;
        public TextView threeCommentTime;
        public NineGridView nineGridView;

        public RelativeLayout bigLayout;
        public TextView bigTitle;
        public TextView bigTag;
        public ImageView bigImage;
        public ImageView bigVideoIcon;
        public TextView bigCommentTime;

        /**
         * Looks up each child of item_topic once; the header and all four blocks exist in every
         * row, and only their visibility changes per bind.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            stickyHeaderLayout = itemView.findViewById(R.id.rl_sticky_header);
            stickyHeaderText = itemView.findViewById(R.id.tv_sticky_header);
            moreText = itemView.findViewById(R.id.tv_more);

            zeroLayout = itemView.findViewById(R.id.rl_zero);
            zeroTitle = itemView.findViewById(R.id.tv_title_zero);
            zeroTag = itemView.findViewById(R.id.tv_title_zero_tag);
            zeroCommentTime = itemView.findViewById(R.id.tv_comment_time_zero);

            oneLayout = itemView.findViewById(R.id.rl_one);
            oneTitle = itemView.findViewById(R.id.tv_title_one);
            oneTag = itemView.findViewById(R.id.tv_title_one_tag);
            oneCommentTime = itemView.findViewById(R.id.tv_comment_time_one);
            oneImage = itemView.findViewById(R.id.iv_one);
            oneVideoIcon = itemView.findViewById(R.id.iv_one_video);

            threeLayout = itemView.findViewById(R.id.rl_three);
            threeTitle = itemView.findViewById(R.id.tv_title_three);
            threeTag = itemView.findViewById(R.id.tv_title_three_tag);
            threeCommentTime = itemView.findViewById(R.id.tv_comment_time_three);
            nineGridView = itemView.findViewById(R.id.nine_grid_view);

            bigLayout = itemView.findViewById(R.id.rl_big);
            bigTitle = itemView.findViewById(R.id.tv_title_big);
            bigTag = itemView.findViewById(R.id.tv_title_big_tag);
            bigImage = itemView.findViewById(R.id.iv_big);
            bigVideoIcon = itemView.findViewById(R.id.iv_big_video);
            bigCommentTime = itemView.findViewById(R.id.tv_comment_time_big);
        }
    }
}
