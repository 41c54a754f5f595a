// Stand-in for Transferee (com.hitomi.tilibrary), written for this project from its callers.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Full-screen image viewer: a plain dialog showing the current image (the drawable of its
 * thumbnail view; the error placeholder if that is empty, the miss placeholder without one). Tap closes it; long press reports the image view and
 * index to the config's listener.
 */
public class Transferee {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        if (config == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        final int index = config.nowThumbnailIndex;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        boolean hasThumbnail = index >= 0 && index < config.originImageList.size();
        Drawable drawable = hasThumbnail ? config.originImageList.get(index).getDrawable() : null;
        int placeHolder = hasThumbnail ? config.errorPlaceHolder : config.missPlaceHolder;
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else if (placeHolder != 0) {
            imageView.setImageResource(placeHolder);
        }
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (config.indexIndicator != null && config.sourceImageList.size() > 1) {
            TextView indexView = new TextView(context);
            indexView.setTextColor(Color.WHITE);
            indexView.setText((index + 1) + "/" + config.sourceImageList.size());
            root.addView(indexView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        // A tap dismisses the dialog at once, and opening shows no transition either. The
        // library's viewer animates between the thumbnail and full screen.
        imageView.setOnClickListener(v -> destroy());
        imageView.setOnLongClickListener(v -> {
            if (config.longClickListener != null) {
                config.longClickListener.onLongClick(imageView, index);
            }
            return true;
        });
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.show();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public interface OnTransfereeLongClickListener {
        void onLongClick(ImageView imageView, int pos);
    }
}
