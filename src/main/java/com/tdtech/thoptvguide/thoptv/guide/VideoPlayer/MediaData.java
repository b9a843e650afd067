/*
 * Serializable record of one video, with every value kept as a String. order in HomeActivity
 * parses length and modifieddate back into long values to sort, so those two must hold plain
 * decimal numbers.
 */
package com.tdtech.thoptvguide.thoptv.guide.VideoPlayer;

import java.io.Serializable;

/**
 * A video file: length is its size in bytes, the dates are epoch milliseconds, duration is shown
 * as "mm:ss" or "hh:mm:ss" and resolution as "width×height".
 */
public class MediaData implements Serializable {
    private String name;
    private String path;
    private String folder;
    /**
     * Holds the byte count as a decimal string, for example "1048576"; a non-numeric value makes
     * size sorting throw.
     */
    private String length;
    private String addeddate;
    /**
     * Sorting by date uses this value, not addeddate.
     */
    private String modifieddate;
    private String resolution;
    private String duration;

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

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getAddeddate() {
        return addeddate;
    }

    public void setAddeddate(String addeddate) {
        this.addeddate = addeddate;
    }

    public String getModifieddate() {
        return modifieddate;
    }

    public void setModifieddate(String modifieddate) {
        this.modifieddate = modifieddate;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
