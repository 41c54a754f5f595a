/*
 * Describes how attachments are picked and uploaded: a selection limit, span count, file size cap
 * in KB, save path, hint text, compression flag, already chosen media and a video limit. A Builder
 * supplies defaults, and build() copies its values into a new config through the static setters.
 * The config travels between Android components as a Parcelable, so writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.lorranix.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 附件上传配置
 */

public final class UpLoadAttachConfig implements Parcelable {
    public int maxSelectNum;
    public int spanCount;
    public int maxFileSizeKb;
    public String savePath;
    public String tipText;
    public boolean compress;
    public ArrayList<LocalMedia> selectedMedia;
    public int maxVideoCount;

    /**
     * Plain construction leaves every limit at 0 and the strings and media list null, unlike the
     * Builder defaults, so prefer the Builder unless every field is set afterwards.
     */
    public UpLoadAttachConfig(){

    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getMaxFileSizeKb() {
        return maxFileSizeKb;
    }

    public int getMaxVideoCount() {
        return maxVideoCount;
    }

    public static class Builder {
        /**
         * Defaults used when a setter is not called: 6 items, 200 KB, span count 5 and 3 videos.
         */
        public int maxSelectNum = 6;
        public int maxFileSizeKb = 200;
        public int spanCount = 5;
        public String savePath;
        public String tipText;
        public ArrayList<LocalMedia> selectedMedia;
        public boolean compress;
        public int maxVideoCount = 3;

        /**
         * Strings start empty and the media list starts empty rather than null, so a config built
         * from an untouched Builder never hands out null for these fields.
         */
        public Builder() {
            this.savePath = "";
            this.tipText = "";
            this.selectedMedia = new ArrayList<>();
            this.compress = false;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setMaxFileSizeKb(int maxFileSizeKb){
            this.maxFileSizeKb = maxFileSizeKb;
            return this;
        }

        public Builder setMaxVideoCount(int maxVideoCount) {
            this.maxVideoCount = maxVideoCount;
            return this;
        }

        public Builder setTipText(String tipText) {
            // A null tip is ignored and the previous text kept, whereas setSavePath and
            // setSelectedMedia store null as given.
            if (tipText != null) {
                this.tipText = tipText;
            }
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder setSelectedMedia(ArrayList<LocalMedia> selectedMedia) {
            // Stores the caller's list itself; the built config then holds the same list, so later
            // changes to it show through getSelectedMedia().
            this.selectedMedia = selectedMedia;
            return this;
        }

        /**
         * Each call creates a new config but passes the same selectedMedia list, so two configs
         * built from one Builder share that list.
         */
        public UpLoadAttachConfig build() {
            UpLoadAttachConfig config = new UpLoadAttachConfig();
            UpLoadAttachConfig.setMaxSelectNum(config, maxSelectNum);
            UpLoadAttachConfig.setMaxFileSizeKb(config, maxFileSizeKb);
            UpLoadAttachConfig.setSpanCount(config, spanCount);
            UpLoadAttachConfig.setSavePath(config, savePath);
            UpLoadAttachConfig.setTipText(config, tipText);
            UpLoadAttachConfig.setCompress(config, compress);
            UpLoadAttachConfig.setSelectedMedia(config, selectedMedia);
            UpLoadAttachConfig.setMaxVideoCount(config, maxVideoCount);
            return config;
        }
    }

    /**
     * Each static setter assigns the field on the given config and returns the value passed in;
     * build() ignores those return values.
     */
    public static int setMaxSelectNum(UpLoadAttachConfig config, int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return maxSelectNum;
    }

    public static int setMaxFileSizeKb(UpLoadAttachConfig config, int maxFileSizeKb) {
        config.maxFileSizeKb = maxFileSizeKb;
        return maxFileSizeKb;
    }

    public static int setSpanCount(UpLoadAttachConfig config, int spanCount) {
        config.spanCount = spanCount;
        return spanCount;
    }

    public static int setMaxVideoCount(UpLoadAttachConfig config, int maxVideoCount) {
        config.maxVideoCount = maxVideoCount;
        return maxVideoCount;
    }

    public static String setSavePath(UpLoadAttachConfig config, String savePath) {
        config.savePath = savePath;
        return savePath;
    }

    public static String setTipText(UpLoadAttachConfig config, String tipText) {
        config.tipText = tipText;
        return tipText;
    }

    public static boolean setCompress(UpLoadAttachConfig config, boolean compress) {
        config.compress = compress;
        return compress;
    }

    public static ArrayList setSelectedMedia(UpLoadAttachConfig config, ArrayList selectedMedia) {
        config.selectedMedia = selectedMedia;
        return selectedMedia;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public String getTipText() {
        return tipText;
    }

    public boolean isCompress() {
        return compress;
    }

    public ArrayList<LocalMedia> getSelectedMedia() {
        return selectedMedia;
    }

    public static final Creator<UpLoadAttachConfig> CREATOR = new Creator<UpLoadAttachConfig>() {
        @Override
        public UpLoadAttachConfig createFromParcel(Parcel in) {
            return new UpLoadAttachConfig(in);
        }

        @Override
        public UpLoadAttachConfig[] newArray(int size) {
            return new UpLoadAttachConfig[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: three ints, two strings, a byte for compress (1 for
        // true, 0 for false), the media list, and maxVideoCount last. The Parcel constructor reads
        // in exactly this order.
        dest.writeInt(this.maxSelectNum);
        dest.writeInt(this.spanCount);
        dest.writeInt(this.maxFileSizeKb);
        dest.writeString(this.savePath);
        dest.writeString(this.tipText);
        dest.writeByte(this.compress ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.selectedMedia);
        dest.writeInt(this.maxVideoCount);
    }

    public UpLoadAttachConfig(Parcel in) {
        this.maxSelectNum = in.readInt();
        this.spanCount = in.readInt();
        this.maxFileSizeKb = in.readInt();
        this.savePath = in.readString();
        this.tipText = in.readString();
        this.compress = in.readByte() != 0;
        // Rebuilds the list through LocalMedia.CREATOR; a null list that was written comes back
        // null, and strings written as null read back as null.
        this.selectedMedia = in.createTypedArrayList(LocalMedia.CREATOR);
        this.maxVideoCount = in.readInt();
    }
}
