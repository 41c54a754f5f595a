/*
 * Feeds a full-screen video list: each row shows a poster, preloads its video through
 * VideoCacheManager and forwards touches and button taps to an optional OnVideoActionListener.
 * bindItemViewHolder stores the bound position on the VideoHolder, and later steps rely on it: the
 * poster callback compares against it to ignore stale results, and onViewDetachedFromWindow uses
 * it to find the item whose pending download to cancel. The context passed in must be an Activity,
 * because binding casts it to one before every Glide request.
 */
package com.lorranix.module.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.VideoBean;
import com.lorranix.module.viewholder.VideoHolder;

import core.app.util.cache.VideoCacheManager;

import java.util.List;

/**
 * 视频Adapter
 */

public class VideoAdapter extends BaseRvAdapter<VideoBean> {

    /**
     * Optional; every forwarding method checks it for null and drops the event if unset.
     */
    private OnVideoActionListener listener;
    /**
     * Kept from construction; not read in this adapter's own methods.
     */
    private RecyclerView recyclerView;

    /**
     * A null or finishing activity counts as destroyed; otherwise isDestroyed is consulted only
     * from API 17, so older devices report false here.
     */
    static public boolean isActivityDestroyed(Activity activity) {
        boolean result;
        if (activity == null || activity.isFinishing()) {
            result = true;
        } else {
            result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
        }
        return result;
    }

    public interface OnVideoActionListener {

        void onShare(VideoBean data, int position);

        void onChildTouch(VideoBean data, int position, MotionEvent event);

        void onComment(VideoBean data, int position);

        void onPraise(VideoBean data, int position);

    }

    public VideoAdapter(Context context, List<VideoBean> list, RecyclerView recyclerView) {
        super(context, list);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a video row, including position 0.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    private void onTikTokTouch(VideoBean data, int position, MotionEvent event) {
        if (listener != null) {
            listener.onChildTouch(data, position, event);
        }
    }

    private void onPraiseClick(VideoBean data, int position, View view) {
        if (listener != null) {
            listener.onPraise(data, position);
        }
    }

    private void onCommentClick(VideoBean data, int position, View view) {
        if (listener != null) {
            listener.onComment(data, position);
        }
    }

    private void onShareClick(VideoBean data, int position, View view) {
        if (listener != null) {
            listener.onShare(data, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new VideoHolder(itemView);
        } else if (viewType == 0) {
            // Placeholder holder for the header row; its recycle has nothing to release.
            return new BaseViewHolder(itemView) {
                @Override
                public void recycle() {

                }
            };
        }
        // Types other than 0 and 1 get no holder.
        return null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type resolves to the same row layout.
        return R.layout.item_video;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Header holders carry no video and are skipped.
        if (!(holder instanceof VideoHolder)) {
            return;
        }
        VideoHolder videoHolder = (VideoHolder) holder;
        // The position stored during binding is used to look up the item, so this depends on
        // bindItemViewHolder having run for this holder.
        VideoBean item = getData().get(videoHolder.position);
        // Cancelling by URL stops the preload started at bind time once the row leaves the screen.
        VideoCacheManager.get(holder.itemView.getContext()).cancel(item.getVideoUrl());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, VideoBean item) {
        VideoHolder viewHolder = (VideoHolder) holder;
        // Recorded before any async work so the poster callback and the detach handler can tell
        // which item this holder currently shows.
        viewHolder.position = position;
        viewHolder.bindVideo(item, context);
        // Each listener is replaced on every bind so a recycled holder reports its current item
        // and position.
        viewHolder.mTikTokView.setItemChildClick((event) -> {
            onTikTokTouch(item, position, event);
        });

        viewHolder.tvPraise.setOnClickListener((v) -> {
            onPraiseClick(item, position, v);
        });

        viewHolder.tvComment.setOnClickListener((v) -> {
            onCommentClick(item, position, v);
        });

        viewHolder.tvShare.setOnClickListener((v) -> {
            onShareClick(item, position, v);
        });

        // Glide rejects requests for a destroyed activity, so both poster loads are skipped once
        // the activity is finishing or gone.
        if (!isActivityDestroyed((Activity) context)) {
            // The poster is decoded as a bitmap only to choose a scale type; the image itself is
            // displayed by the second request.
            Glide.with(context).asBitmap().load(item.getVideoPoster()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // If the holder was rebound to another position before the decode finished,
                    // the result belongs to a different item and is ignored.
                    if (viewHolder.position != position) {
                        return;
                    }
                    // A landscape or square poster such as 1920x1080 fits inside the view with
                    // FIT_CENTER; a portrait one such as 720x1280 is stretched to fill it with
                    // FIT_XY.
                    if (resource.getWidth() >= resource.getHeight()) {
                        viewHolder.thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        viewHolder.thumb.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                }
            });
        }

        if (!isActivityDestroyed((Activity) context)) {
            Glide.with(context).load(item.getVideoPoster()).into(viewHolder.thumb);
        }

        // A null URL skips the preload; the position is passed along with the URL to the cache
        // manager.
        if (item.getVideoUrl() != null) {
            VideoCacheManager.get(context).preload(item.getVideoUrl(), position);
        }

    }

    public void setOnVideoActionListener(OnVideoActionListener listener) {
        this.listener = listener;
    }
}
