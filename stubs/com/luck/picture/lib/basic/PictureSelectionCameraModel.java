// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera settings. forResultActivity returns the first queued shot that fits the type (a photo
 * for ofImage) and, for a video, the recording length bounds.
 */
public final class PictureSelectionCameraModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private CompressFileEngine compressEngine;
    private int recordVideoMaxSecond;
    private int recordVideoMinSecond;

    PictureSelectionCameraModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionCameraModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    /**
     * Both permission listeners are ignored because this stub requests no permission. The library
     * calls them around its permission request.
     */
    public PictureSelectionCameraModel setPermissionDescriptionListener(OnPermissionDescriptionListener listener) {
        return this;
    }

    public PictureSelectionCameraModel setPermissionDeniedListener(OnPermissionDeniedListener listener) {
        return this;
    }

    public PictureSelectionCameraModel setRecordVideoMaxSecond(int seconds) {
        recordVideoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionCameraModel setRecordVideoMinSecond(int seconds) {
        recordVideoMinSecond = seconds;
        return this;
    }

    /**
     * The directory is ignored here, whereas the library saves the new photo or video there.
     */
    public PictureSelectionCameraModel setOutputCameraDir(String dir) {
        return this;
    }

    public void forResultActivity(int requestCode) {
        List<LocalMedia> shots = PictureSelector.takePendingResult();
        List<LocalMedia> result = new ArrayList<>();
        if (shots != null) {
            for (LocalMedia media : shots) {
                if (allows(media)) {
                    result.add(media);
                    break;
                }
            }
        }
        selector.deliver(requestCode, result, compressEngine);
    }

    private boolean allows(LocalMedia media) {
        boolean image = PictureMimeType.isHasImage(media.getMimeType());
        boolean video = PictureMimeType.isHasVideo(media.getMimeType());
        if (chooseMode == SelectMimeType.ofImage() ? !image : chooseMode == SelectMimeType.ofVideo() ? !video : !(image || video)) {
            return false;
        }
        long seconds = media.getDuration() / 1000;
        return !video || ((recordVideoMinSecond <= 0 || seconds >= recordVideoMinSecond)
                && (recordVideoMaxSecond <= 0 || seconds <= recordVideoMaxSecond));
    }
}
