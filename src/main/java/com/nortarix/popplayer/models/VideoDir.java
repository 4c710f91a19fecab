package com.nortarix.popplayer.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder holding videos. Two folders are equal when they have the same directory path, so a
 * scan finds a folder it has already listed.
 */
public class VideoDir extends BaseFile {
    private String bucketId;
    private String dirPath;
    private int totalCount;
    private long totalSize;
    private long dateAdded;
    private final List<Media> medias = new ArrayList<>();

    public VideoDir() {
        super(0, null, null);
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    /**
     * The folder's path is its directory.
     */
    @Override
    public String getPath() {
        return dirPath;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public List<Media> getMedias() {
        return medias;
    }

    /**
     * A null media (a hidden file the scan leaves out) is not stored.
     */
    public void addMedia(Media media) {
        if (media != null) {
            medias.add(media);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoDir)) return false;
        VideoDir other = (VideoDir) obj;
        return dirPath == null ? other.dirPath == null : dirPath.equals(other.dirPath);
    }

    @Override
    public int hashCode() {
        return dirPath == null ? 0 : dirPath.hashCode();
    }
}
