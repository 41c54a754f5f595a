/*
 * Wraps the cause of a download failure together with the expected total file size and the bytes
 * received so far; both sizes start at zero until the setters fill them.
 */
package com.lorranix.module.download;

public class DownloadError extends Throwable {
    public long fileTotalSize;
    public long downloadedSize;

    public DownloadError(Throwable throwable) {
        super(throwable);
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(long fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }
}
