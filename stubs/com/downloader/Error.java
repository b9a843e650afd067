package com.downloader;

/** Stand-in for PRDownloader's Error (see PRDownloader): a failed connection or transfer. */
public class Error {
    public final Exception cause;

    public Error(Exception cause) {
        this.cause = cause;
    }
}
