package downloads;

import java.io.File;

/** A completed download: its file, name, size in bytes, path and duration in milliseconds. */
public class DownloadItem {
    public final File file;
    public final String name;
    public final long size;
    public final String path;
    /**
     * Boxed, yet always set from the constructor's long, so it is never null; e.g. 90 000 for
     * 1:30.
     */
    public final Long duration;

    public DownloadItem(File file, String name, long size, String path, long duration) {
        this.file = file;
        this.name = name;
        this.size = size;
        this.path = path;
        this.duration = duration;
    }

    public File getFile() {
        return file;
    }
}
