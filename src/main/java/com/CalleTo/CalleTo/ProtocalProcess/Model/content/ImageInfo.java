/*
 * Holds one image as a URL plus its pixel width and height, each with a getter and a setter.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.content;

import java.io.Serializable;

/** A picture of a post: its URL and size in pixels. */
public class ImageInfo implements Serializable {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Width and height default to 0 when unset, so code that computes an aspect ratio from them
     * must handle 0.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
