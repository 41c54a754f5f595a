/*
 * Base adapter that holds a Context and the list of images for a nine-grid. Subclasses override
 * generateImageView to build each cell and onImageItemClick to react to a tap; both methods take
 * their Context as a parameter rather than using the stored field.
 */
package com.lorranix.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import com.lorranix.weights.RoundedImageView;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义一个抽象适配器，将adapter抽象出来
 */
public abstract class BaseNineGridViewAdapter implements Serializable {
    public List<? extends ImageInfo> imageInfo;
    public Context context;

    public BaseNineGridViewAdapter(Context context, List<? extends ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /**
     * 由用户自己生成自己的ImageView 因为ImageView的样式由用户自己决定
     */
    public RoundedImageView generateImageView(Context context) {
        // The default cell is a NineGridViewWrapper scaled with center crop and no corner radius.
        NineGridViewWrapper imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Does nothing by default, so taps are ignored unless a subclass overrides this.
     */
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<? extends ImageInfo> imageInfo) { }

    public List<? extends ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * Stores the caller's list reference as given; later changes to that list show through
     * getImageInfo.
     */
    public void setImageInfoList(List<? extends ImageInfo> imageInfoList) {
        this.imageInfo = imageInfoList;
    }

}
