package core.app.util.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Video cache of the video feed: rows preload their video into the app's cache directory, and
 * the player plays the cached copy once it is complete, else the address itself.
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final File dir;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<String, Future<?>> loads = new HashMap<>();

    private VideoCacheManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    public static synchronized VideoCacheManager get(Context context) {
        if (instance == null) {
            instance = new VideoCacheManager(context);
        }
        return instance;
    }

    private File file(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    /** The cached copy when it is complete, else the address itself. */
    public String getProxyUrl(String url) {
        File cached = file(url);
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    /** Downloads the video in the background unless it is cached or already loading. */
    public synchronized void preload(String url, int position) {
        if (file(url).exists() || loads.containsKey(url)) {
            return;
        }
        Future<?>[] self = new Future<?>[1];
        loads.put(url, self[0] = executor.submit(() -> {
            dir.mkdirs();
            File part = new File(dir, file(url).getName() + "." + Thread.currentThread().getId() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0 && !Thread.currentThread().isInterrupted(); ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                part.delete();
            }
            if (!Thread.currentThread().isInterrupted() && part.exists()) {
                part.renameTo(file(url));
            }
            part.delete();
            synchronized (this) {
                if (loads.get(url) == self[0]) {
                    loads.remove(url);
                }
            }
        }));
    }

    /** Stops a running download of this video. */
    public synchronized void cancel(String url) {
        Future<?> load = loads.remove(url);
        if (load != null) {
            load.cancel(true);
        }
    }
}
