/*
 * Shows picked images or a video as a grid of thumbnails for upload, backed by the LocalMedia list
 * held by BaseRvAdapter. Unless the list is read-only, a trailing add slot opens the gallery
 * picker, while video mode, judged by the first item's MIME type, has no add slot and shows a play
 * icon on thumbnails. Tapping a thumbnail previews the media, and the delete button removes one
 * image or, after confirmation, clears the video; each removal calls notifyDataSetChanged and then
 * the OnDataChangedListener. The public constructors funnel into the nine-argument one, defaulting
 * readOnly to false and limit to 0 when omitted.
 */
package com.lorranix.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.R;
import com.lorranix.base.BaseRvAdapter;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.viewholder.UpLoadAttachHolder;
import com.lorranix.ninegrid.BaseNineGridViewClickAdapter;
import com.lorranix.ninegrid.ImageInfo;

import app.core.GlideApp;
import app.dialog.BaseDialog;
import app.util.CollectionUtils;
import app.util.PictureHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 *
 * 上传附件list
 */
public class UpLoadAttachAdapter extends BaseRvAdapter<LocalMedia> {

    /**
     * When true, an empty list still shows one row, the add slot; ignored in read-only mode.
     */
    public boolean showAddWhenEmpty;
    public boolean selectable;
    /**
     * Caps the row count including the add slot, and is passed to the gallery picker as its
     * selection limit.
     */
    public int maxSelectNum;
    /**
     * Host passed in as activity; it is cast to Activity when the add slot is tapped, so it must
     * be an Activity by then.
     */
    public Object extra;
    public boolean readOnly;
    public OnAddClickListener addClickListener;
    public Context context4;
    public OnDataChangedListener dataChangedListener;
    public RecyclerView recyclerView;
    /**
     * Passed unchanged to OnAddClickListener.onAddClick; this class applies no rule to it.
     */
    public int limit;
    public OnItemLongClickListener longClickListener;


    public UpLoadAttachAdapter(Context context, RecyclerView recyclerView, List<LocalMedia> list, int maxSelectNum, Object activity) {
        this(context, false, false, recyclerView, list, maxSelectNum, activity, false, 0);
    }

    @Override
    public int getItemCount() {
        // Read-only shows only the data. Editable image lists show the data plus one add slot,
        // capped at maxSelectNum: with maxSelectNum 9, three images give 4 rows and nine images
        // give 9 rows with no add slot. A video list never gets an add slot.
        int count = 0;
        if (readOnly) {
            count = !CollectionUtils.isEmpty(getData()) ? getData().size() : 0;
        } else {
            // 有数据且不是视频时，末尾多一个添加按钮，总数不超过 maxSelectNum
            if (CollectionUtils.isEmpty(getData())) {
                count = showAddWhenEmpty ? 1 : 0;
            } else {
                if (hasVideo()) {
                    count = Math.min(maxSelectNum, getData().size());
                } else {
                    count = Math.min(maxSelectNum, getData().size() + 1);

                }


            }
        }

        return count;
    }

    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;

    @Override
    public int getItemViewType(int position) {
        // With a header view set, position 0 is the header and every other position is a normal
        // row.
        if (getHeaderView() == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The position from getRealPosition may equal the data size; that row gets a null item and
        // is drawn as the add slot.
        int pos = getRealPosition(holder);
        bindItemViewHolder(holder, pos, pos < getData().size() ? getData().get(pos) : null);

    }

    public UpLoadAttachAdapter(Context context, boolean showAddWhenEmpty, boolean selectable, RecyclerView recyclerView, List<LocalMedia> list, int maxSelectNum,
                               Object activity) {
        this(context, showAddWhenEmpty, selectable, recyclerView, list, maxSelectNum, activity, false, 0);

    }

    private void dispatchDataChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    public UpLoadAttachAdapter(Context context, boolean showAddWhenEmpty, boolean selectable, RecyclerView recyclerView, List<LocalMedia> list, int maxSelectNum,
                               Object activity, int limit) {
        this(context, showAddWhenEmpty, selectable, recyclerView, list, maxSelectNum, activity, false, limit);
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public UpLoadAttachAdapter(Context context, boolean showAddWhenEmpty, boolean selectable,
                               RecyclerView com_recyclerView, List<LocalMedia> data, int maxSelectNum, Object activity, boolean readOnly, int limit) {
        // context4 holds the same Context for Glide loads, and com_recyclerView is used only as
        // the anchor view for image previews.
        super(context, data);
        this.showAddWhenEmpty = showAddWhenEmpty;
        this.selectable = selectable;
        this.maxSelectNum = maxSelectNum;
        this.extra = activity;
        this.readOnly = readOnly;
        this.context4 = context;
        this.recyclerView = com_recyclerView;
        this.limit = limit;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        // Header rows get a holder with nothing to bind; any other view type yields null.
        if (viewType == TYPE_NORMAL) {
            return new UpLoadAttachHolder(view);
        } else if (viewType == TYPE_HEADER) {
                return new BaseViewHolder(view) {
                    @Override
                    public void initView() {

                    }
                };

        }
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, LocalMedia item) {
        final LocalMedia media = item;
        UpLoadAttachHolder itemHolder = (UpLoadAttachHolder) holder;
        itemHolder.bindMedia(media, context);
        // The slot just past the data is the add button only when no video is present; it shows
        // the add icon and hides the delete and play icons.
        if (position == getData().size() && !hasVideo()) {
            // 最后个、添加按钮
            itemHolder.remoteImageView.setImageResource(R.drawable.core_icon_add_photo);
            itemHolder.delete.setVisibility(View.GONE);
            itemHolder.ivPlay.setVisibility(View.GONE);
        } else {
            if (hasVideo()) {
                itemHolder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ivPlay.setVisibility(View.GONE);

            }

            // The compressed file is preferred when its path is non-empty, otherwise the original
            // path is loaded.
            String entity = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();

            GlideApp.with(context4).load(entity).centerCrop().placeholder(R.drawable.core_icon_default)
                    .error(R.drawable.core_icon_default).dontAnimate().into(itemHolder.remoteImageView);
            // Read-only lists hide the delete button, so their items cannot be removed from this
            // row.
            itemHolder.delete.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        }


        itemHolder.remoteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the add slot first notifies addClickListener with limit, then opens the
                // multi-image picker preselected with the current list.
                if (position == getData().size()) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick(limit);
                    }
                    PictureHelper.openMultiImageGalleryWithSelected(((Activity) extra), maxSelectNum,false,getData());
                } else {
                    if (CollectionUtils.isEmpty(getData())) {
                        return;
                    }
                    // A video list is previewed whole through PictureHelper, which requires
                    // context to be an Activity.
                    if (PictureMimeType.isHasVideo(getData().get(0).getMimeType())) {
                        PictureHelper.openPreviewImages((Activity) context, getData());
                    } else {
                        // 图片
                        List<ImageInfo> images = new ArrayList<>();
                        int index = 0;
                        // Entries are converted to file URIs only when the first entry is an
                        // image, and index becomes the position of the entry whose path equals the
                        // tapped one, so tapping the third of three images opens the preview at
                        // index 2.
                        for (int i = 0; i < getData().size(); i++) {
                            LocalMedia m = getData().get(i);
                            if (PictureMimeType.isHasImage(getData().get(0).getMimeType())) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setThumbnailImgUrl(Uri.fromFile(new File(m.getPath())).toString());
                                imageInfo.setPhysicsFullFileName(Uri.fromFile(new File(m.getPath())).toString());
                                images.add(imageInfo);
                            }

                            if (TextUtils.equals(m.getPath(), media.getPath())) {
                                index = i;
                            }
                        }
                        BaseNineGridViewClickAdapter.showImagePreview(context, recyclerView, index, images);
                    }

                }
            }
        });

        itemHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting from a video list asks for confirmation and then clears the whole list;
                // deleting an image removes just that item with no prompt.
                if (hasVideo()) {
                    new BaseDialog.Builder(context)
                            .setMessage("确定要删除该视频吗?")
                            .setCancelable(false)
                            .setMessageTextSize(18)
                            .setMessageTextColor(context.getResources().getColor(R.color.core_text_color_primary))
                            .setCanceledOnTouchOutside(false)
                            .setPositiveButton("确定", (dialog1, which) -> {
                                getData().clear();
                                notifyDataSetChanged();
                                dispatchDataChanged();
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                } else {
                    getData().remove(media);
                    notifyDataSetChanged();
                    // The listener runs after the adapter refresh, so it sees the updated list.
                    dispatchDataChanged();
                }

            }
        });
        // Returns false even after notifying, so the long press is reported as not consumed.
        itemHolder.remoteImageView.setOnLongClickListener(view -> {
            if (longClickListener == null) {
                return false;
            }
            longClickListener.onItemLongClick(holder);
            return false;
        });
    }

    public interface OnAddClickListener {
        void onAddClick(int limit);
    }

    public void setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Header and normal rows both inflate the same image item layout.
        return R.layout.core_recycler_item_image_view;
    }

    public void setLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder);
    }

    public boolean hasVideo() {
        // Only the first item's MIME type is checked; an empty list never counts as video.
        return !CollectionUtils.isEmpty(getData()) && PictureMimeType.isHasVideo(getData().get(0).getMimeType());
    }
}
