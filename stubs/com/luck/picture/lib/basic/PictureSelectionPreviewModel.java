// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.basic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;

/** Preview: a full-screen dialog showing one item through the image engine; a tap closes it. */
public final class PictureSelectionPreviewModel {
    private final PictureSelector selector;
    private ImageEngine imageEngine;

    PictureSelectionPreviewModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /**
     * Only the item at position is shown, and isDisplayDelete is ignored; the library instead
     * opens a swipeable preview of the whole list, with a delete button when asked.
     */
    public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        Context context = selector.getContext();
        if (context == null || list == null || position < 0 || position >= list.size()) {
            return;
        }
        PhotoView photoView = new PhotoView(context);
        photoView.setBackgroundColor(Color.BLACK);
        if (imageEngine != null) {
            imageEngine.loadImage(context, list.get(position).getPath(), photoView);
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(photoView);
        photoView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
