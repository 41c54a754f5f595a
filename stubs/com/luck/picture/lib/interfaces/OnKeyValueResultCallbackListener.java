// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.interfaces;

/** Maps a source to its result (e.g. source path to compressed path, null when none). */
public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
