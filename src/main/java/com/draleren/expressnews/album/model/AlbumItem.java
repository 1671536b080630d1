package com.draleren.expressnews.album.model;

/** A folder of pictures: its path (or a label), how many pictures it holds and its cover picture. */
public class AlbumItem {
    private final String path;
    private int count;
    private final String cover;

    public AlbumItem(String path, int count, String cover) {
        this.path = path;
        this.count = count;
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }
}
