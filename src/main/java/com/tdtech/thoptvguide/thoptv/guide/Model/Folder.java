/*
 * Serializable folder model: a display name and a growable list of MediaData, so a whole folder
 * can travel as an Intent extra.
 */
package com.tdtech.thoptvguide.thoptv.guide.Model;

import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder of videos; passed to VideolistActivity as the "data" extra.
 */
public class Folder implements Serializable {
    private String name;
    /**
     * Starts empty rather than null, so scanning code can add videos straight away.
     */
    private ArrayList<MediaData> media_data = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<MediaData> getMedia_data() {
        return media_data;
    }

    public void setMedia_data(ArrayList<MediaData> media_data) {
        this.media_data = media_data;
    }
}
