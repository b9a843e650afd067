package com.downloader;

/** Stand-in for PRDownloader's Progress (see PRDownloader); totalBytes is -1 when unknown. */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
