/*
 * Holds the views of one attachment tile: a frame, an image wrapper, a delete control and a play
 * marker. UpLoadAttachHolder_ViewBinding sets all four fields from the row view.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.ninegrid.NineGridViewWrapper;

public class UpLoadAttachHolder extends BaseViewHolder {

    @BindView(R.id.rl_image)
    public FrameLayout rlImage;
    @BindView(R.id.square_image_view)
    public NineGridViewWrapper remoteImageView;
    /**
     * delete and ivPlay are typed only as View, so callers can set listeners or visibility on them
     * but not image content.
     */
    @BindView(R.id.fl_delete)
    public View delete;
    @BindView(R.id.iv_play)
    public View ivPlay;

    public UpLoadAttachHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycled() {

    }

    public void bindMedia(LocalMedia localMedia, Context context){

    }
}
