package com.tdtech.thoptvguide.thoptv.guide.Model;

/**
 * A row of the Hide table: a hidden video's name and the folder it came from.
 */
public class HideData {
    private String name;
    /**
     * The folder the video was hidden from; without such a record it is restored to
     * FolderPaths.restoreDir.
     */
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
