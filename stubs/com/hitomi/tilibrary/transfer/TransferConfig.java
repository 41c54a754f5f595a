// Stand-in for Transferee (com.hitomi.tilibrary), written for this project from its callers.
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import java.util.ArrayList;
import java.util.List;

/** What a Transferee viewer shows: the image list, the thumbnails they open from, the start index. */
public class TransferConfig {
    List<String> sourceImageList = new ArrayList<>();
    List<? extends ImageView> originImageList = new ArrayList<>();
    int missPlaceHolder;
    int errorPlaceHolder;
    NumberIndexIndicator indexIndicator;
    Transferee.OnTransfereeLongClickListener longClickListener;
    int nowThumbnailIndex;

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int index) {
        nowThumbnailIndex = index;
    }

    /** Thumbnail views, one per source image; the viewer shows their current drawables. */
    public void setOriginImageList(List<? extends ImageView> views) {
        originImageList = views == null ? new ArrayList<>() : views;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> urls) {
            config.sourceImageList = urls == null ? new ArrayList<>() : urls;
            return this;
        }

        /** Shown when an image has no loaded thumbnail. */
        public Builder setMissPlaceHolder(int resId) {
            config.missPlaceHolder = resId;
            return this;
        }

        /** Shown when an image failed to load (its thumbnail has no drawable). */
        public Builder setErrorPlaceHolder(int resId) {
            config.errorPlaceHolder = resId;
            return this;
        }

        public Builder setProgressIndicator(ProgressPieIndicator indicator) {
            return this;
        }

        public Builder setIndexIndicator(NumberIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        /** Only the image shown is loaded; the stand-in always works that way. */
        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            return this;
        }

        public Builder setOnLongClickListener(Transferee.OnTransfereeLongClickListener listener) {
            config.longClickListener = listener;
            return this;
        }

        public TransferConfig create() {
            return config;
        }
    }
}
