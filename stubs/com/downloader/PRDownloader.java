package com.downloader;

import com.downloader.request.DownloadRequest;

/**
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): the calls this app
 * makes. download(...).start(listener) fetches the URL over HTTP on a background thread.
 */
public class PRDownloader {

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    /** Stops the download, deletes its partial file and reports onCancel; unknown ids are ignored. */
    public static void cancel(int downloadId) {
        DownloadRequest request = DownloadRequest.running.remove(downloadId);
        if (request != null) {
            request.cancel();
        }
    }
}
