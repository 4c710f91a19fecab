/*
 * Bundles one video's path and title with a folder name, an id and that folder's media list into
 * one Serializable object for passing between screens. Accessors store and return references
 * directly, so the list from getMediaList is the same instance the setter received.
 */
package com.nortarix.popplayer.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用来做对象传入传出
 */
public class IntentDirModel implements Serializable {
    private String videoPath;
    private String videoTitle;
    private String dirName;
    private int id;

    /**
     * Serializing this object also serializes every element, so each Media in the list must be
     * serializable at runtime.
     */
    private ArrayList<Media> mediaList;

    @Override
    public String toString() {
        // The id field is not included in this text.
        return "IntentDirModel{" +
                "videoPath='" + videoPath + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", dirName='" + dirName + '\'' +
                ", mediaList=" + mediaList +
                '}';
    }

    public String getDirName() {
        return dirName;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Media> getMediaList() {
        return mediaList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaList(ArrayList<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }


}
