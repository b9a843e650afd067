/*
 * Runs each started request on its own thread and keeps it in the static running map under an id
 * taken from an incrementing counter. The request leaves the map on completion, on failure or
 * through PRDownloader.cancel, and onError is posted only if the request was still in the map.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader's DownloadRequest (see PRDownloader). start() runs an HTTP GET on its
 * own thread into dirPath/fileName.temp, renamed to fileName when complete. Listeners are called
 * on the main thread, at most every 100 ms for progress.
 */
public class DownloadRequest implements Runnable {
    public static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    private static final AtomicInteger lastId = new AtomicInteger();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener progressListener;
    private OnCancelListener cancelListener;
    private OnDownloadListener downloadListener;
    private volatile boolean cancelled;
    private int id;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    /** Returns the download id that PRDownloader.cancel takes. */
    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        id = lastId.incrementAndGet();
        running.put(id, this);
        new Thread(this, "PRDownloader-" + id).start();
        return id;
    }

    public void cancel() {
        cancelled = true;
        if (cancelListener != null) {
            post(() -> cancelListener.onCancel(), true);
        }
    }

    @Override
    public void run() {
        File temp = new File(dirPath, fileName + ".temp");
        try {
            new File(dirPath).mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long lastPost = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progressListener != null && (done == total || System.currentTimeMillis() - lastPost >= 100)) {
                        lastPost = System.currentTimeMillis();
                        Progress progress = new Progress(done, total);
                        post(() -> progressListener.onProgress(progress), false);
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (cancelled || !temp.renameTo(new File(dirPath, fileName))) {
                throw new IOException(cancelled ? "cancelled" : "cannot rename " + temp);
            }
            running.remove(id);
            post(() -> downloadListener.onDownloadComplete(), false);
        } catch (IOException e) {
            temp.delete();
            if (running.remove(id) != null) {
                post(() -> downloadListener.onError(new Error(e)), false);
            }
        }
    }

    // Nothing but the cancel report is delivered once the download is cancelled.
    private void post(Runnable runnable, boolean whenCancelled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (whenCancelled || !cancelled) {
                runnable.run();
            }
        });
    }
}
