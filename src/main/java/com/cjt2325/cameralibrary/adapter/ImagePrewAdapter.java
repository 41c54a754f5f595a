/*
 * Shows captured media items as thumbnails in a RecyclerView, loading each item's path with Glide.
 * The delete button removes the file from disk and the item from the list, then notifies the
 * listener. Tapping a thumbnail reports its position and moves a single highlight, tracked in
 * selectedView, which clearSelection resets.
 */
package com.cjt2325.cameralibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cjt2325.cameralibrary.R;

import com.bumptech.glide.Glide;
import app.camera.media.model.MediaItem;
import app.camera.media.util.FileUtils;

import java.util.List;

public class ImagePrewAdapter extends RecyclerView.Adapter<ImagePrewAdapter.PreviewViewHolder> {

    /**
     * Stored by reference, not copied, so deletions here also change the caller's list.
     */
    public List<MediaItem> images;
    /**
     * Holds a view rather than a position, so a recycled holder can leave it pointing at a
     * different item.
     */
    public View selectedView;
    public OnPreviewActionListener listener;

    public ImagePrewAdapter(List<MediaItem> images, OnPreviewActionListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero items instead of failing.
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.camera_recycler_item_prew_pic, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PreviewViewHolder holder, int position) {

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not from the bound position, because earlier removals shift
                // indexes: after deleting item 0, the row bound at 2 is now at 1.
                int pos = holder.getAdapterPosition();
                // 条目正在移除时再次点击，位置无效
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The file is deleted while the index still points at the right item, before the
                // list entry is removed.
                FileUtils.deleteFile(images.get(pos).path);
                images.remove(pos);
                // Only this row is animated out and the rows after it are not rebound, which is
                // why the click handlers read positions at click time.
                notifyItemRemoved(pos);
                if (listener != null) {
                    listener.onItemDeleted();
                }
            }
        });

        holder.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(holder.getAdapterPosition());
                }
                // The old highlight is cleared first so that only one thumbnail stays selected.
                if (selectedView != null) {
                    selectedView.setSelected(false);
                    selectedView = null;
                }
                selectedView = v;
                selectedView.setSelected(true);
            }
        });

        // A recycled view may still carry the highlight of the item it showed before.
        if (selectedView == holder.previewImage) {
            selectedView = null;
        }
        // Every bind starts unselected, so the highlight is lost once its row scrolls away and is
        // reused.
        holder.previewImage.setSelected(false);

        Glide.with(holder.itemView.getContext())
                .load(images.get(position).path)
                .into(holder.previewImage);
    }

    public interface OnPreviewActionListener {
        void onItemDeleted();

        void onItemSelected(int position);
    }

    /**
     * Does nothing when nothing is selected.
     */
    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }
    }

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {

        public ImageView deleteButton; // 删除按钮
        public ImageView previewImage; // 预览图片

        public PreviewViewHolder(View itemView) {
            super(itemView);
            // These ids come from the layout inflated in onCreateViewHolder.
            deleteButton = itemView.findViewById(R.id.iv_del);
            previewImage = itemView.findViewById(R.id.iv_prew);
        }
    }
}
