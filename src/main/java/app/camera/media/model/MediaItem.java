package app.camera.media.model;

/**
 * A captured picture or video kept on disk, shown in the camera's preview strip.
 */
public class MediaItem {
    public String path;
}
