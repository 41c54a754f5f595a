/*
 * Creates a FileDownloadTask for url and path, starts it immediately, and returns it to the
 * caller.
 */
package app.download;

import com.lorranix.module.download.FileDownloadTask;

/**
 * 开始下载并返回任务，失败后可用任务的 resume() 继续
 */
public class DownloadManager {

    public static FileDownloadTask download(String url, String path, FileDownloadTask.Listener listener) {
        FileDownloadTask task = new FileDownloadTask(url, path, listener);
        task.start();
        return task;
    }
}
