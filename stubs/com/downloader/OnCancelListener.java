package com.downloader;

/** Stand-in for PRDownloader's OnCancelListener (see PRDownloader). */
public interface OnCancelListener {
    void onCancel();
}
