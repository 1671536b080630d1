package com.draleren.expressnews.album.model;

/** A picture file and when it was last changed. */
public class PhotoItem {
    private String path;
    private long time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
