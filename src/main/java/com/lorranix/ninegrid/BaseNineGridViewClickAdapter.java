/*
 * Adapter whose taps open an image preview. On a click it pairs each image's full-size URL with
 * the RoundedImageView found inside the matching grid child, then passes both lists and the tapped
 * index to ImageSaver and calls show2. With isRids set, the cells it builds get rounded corners.
 */
package com.lorranix.ninegrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.photo.ImageSaver;

import com.lorranix.weights.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义一个抽象适配器，将UI生成出来
 */
public class BaseNineGridViewClickAdapter extends BaseNineGridViewAdapter {
    /**
     * When true, generateImageView gives each cell a corner radius of 4 on all four corners.
     */
    public boolean isRids = false;

    public BaseNineGridViewClickAdapter(Context context, List<? extends ImageInfo> imageInfo){
        super(context, imageInfo);
    }

    public BaseNineGridViewClickAdapter(Context context, List<? extends ImageInfo> imageInfo, boolean isRids){
        this(context, imageInfo);
        this.isRids = isRids;
    }

    public static BaseNineGridViewClickAdapter createNineGridViewAdapter(Context context,
                                                                         List<? extends ImageInfo> imageInfo) {
        return new BaseNineGridViewClickAdapter(context, imageInfo);
    }

    /**
     * Depth-first search that returns the first RoundedImageView found, the root itself if it is
     * one, or null when the tree holds none.
     */
    public static RoundedImageView findImgView(View root) {
        if(root == null) return null;
        if (root instanceof RoundedImageView) {
            return (RoundedImageView) root;
        } else {
            // Any view that is not a RoundedImageView must be a ViewGroup here, or this cast
            // throws ClassCastException.
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RoundedImageView tag = findImgView(group.getChildAt(i));
                if (tag != null) {
                    return tag;
                }
            }
            return null;
        }
    }

    public static void showImagePreview(Context context, ViewGroup group , int index, List<? extends ImageInfo> imageInfo) {
        List<String> list = new ArrayList<>();
        List<RoundedImageView> views = new ArrayList<>();
        int count = group.getChildCount();
        // Trims the list to the number of grid children, so 9 images shown in 5 cells keep only
        // the first 5 URLs; subList gives a view, so the caller's list keeps its size.
        if(count < imageInfo.size()){
            imageInfo = imageInfo.subList(0, count);
        }
        for (int i = 0; i < imageInfo.size(); i++) {
            list.add(imageInfo.get(i).getPhysicsFullFileName());
            View child = group.getChildAt(i);
            RoundedImageView imgView = findImgView(child);
            // A child holding no RoundedImageView adds no view but its URL is still added, so
            // views can end up shorter than list.
            if (imgView != null) {
                views.add(imgView);
            }
        }
        //图片预览
        ImageSaver preview = new ImageSaver(context, index, list, views);
        preview.show2();
    }

    @Override
    public RoundedImageView generateImageView(Context context) {
        // Built the same way as the base cell, except the corners are rounded when isRids is set.
        NineGridViewWrapper imageView = new NineGridViewWrapper(context);
        if (isRids) {
            imageView.setCornerRadius(4, 4, 4, 4);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<? extends ImageInfo> list) {
        // The grid view itself is the ViewGroup whose children are scanned for image views.
        showImagePreview(context, nineGridView, index, list);
    }
}
