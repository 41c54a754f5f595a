// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery settings. forResult returns the pre-selected media plus the queued picks that the
 * settings allow (type, GIFs, video length, counts); single mode returns one pick.
 */
public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private CompressFileEngine compressEngine;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int maxVideoSelectNum;
    private int minDurationSecond;
    private int maxDurationSecond;
    private boolean gif;
    private List<LocalMedia> selectedData = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    /**
     * Ignored: no gallery grid is drawn, so there is nothing to load images into.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * The crop engine is dropped, so images come back uncropped. The library crops through this
     * engine.
     */
    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setPermissionDescriptionListener(OnPermissionDescriptionListener listener) {
        return this;
    }

    public PictureSelectionModel setPermissionDeniedListener(OnPermissionDeniedListener listener) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean enabled) {
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * This switch, the three preview switches below and the mask above are all ignored, since this
     * stub shows no gallery or preview screen.
     */
    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isPreviewFullScreenMode(boolean fullScreen) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean preview) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** 0 (unset): videos count only against setMaxSelectNum. */
    public PictureSelectionModel setMaxVideoSelectNum(int maxVideoSelectNum) {
        this.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public PictureSelectionModel setSelectMaxDurationSecond(int seconds) {
        maxDurationSecond = seconds;
        return this;
    }

    public PictureSelectionModel setSelectMinDurationSecond(int seconds) {
        minDurationSecond = seconds;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** Media shown as already picked. */
    public PictureSelectionModel setSelectedData(List<LocalMedia> selectedData) {
        this.selectedData = selectedData == null ? new ArrayList<>() : new ArrayList<>(selectedData);
        return this;
    }

    public void forResult(int requestCode) {
        List<LocalMedia> picked = PictureSelector.takePendingResult();
        if (picked == null) {
            selector.deliver(requestCode, null);
            return;
        }
        boolean single = selectionMode == SelectModeConfig.SINGLE;
        int max = single ? 1 : maxSelectNum;
        List<LocalMedia> result = single ? new ArrayList<>() : new ArrayList<>(selectedData);
        int videos = 0;
        for (LocalMedia media : result) {
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                videos++;
            }
        }
        for (LocalMedia media : picked) {
            if (result.size() >= max) {
                break;
            }
            if (!allows(media) || contains(result, media)) {
                continue;
            }
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                if (maxVideoSelectNum > 0 && videos >= maxVideoSelectNum) {
                    continue;
                }
                videos++;
            }
            result.add(media);
        }
        selector.deliver(requestCode, result, compressEngine);
    }

    private boolean allows(LocalMedia media) {
        String mime = media.getMimeType();
        boolean image = PictureMimeType.isHasImage(mime);
        boolean video = PictureMimeType.isHasVideo(mime);
        if (chooseMode == SelectMimeType.ofImage() ? !image : chooseMode == SelectMimeType.ofVideo() ? !video : !(image || video)) {
            return false;
        }
        if (image && !gif && (mime.endsWith("gif") || PictureMimeType.isUrlHasGif(media.getPath()))) {
            return false;
        }
        long seconds = media.getDuration() / 1000;
        return !video || ((minDurationSecond <= 0 || seconds >= minDurationSecond)
                && (maxDurationSecond <= 0 || seconds <= maxDurationSecond));
    }

    private static boolean contains(List<LocalMedia> list, LocalMedia media) {
        for (LocalMedia item : list) {
            if (item.getPath() != null && item.getPath().equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }
}
