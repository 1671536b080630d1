/*
 * Holds a hot tag or activity entry as four strings and a nested DeepLinkModel, each with a plain
 * getter and setter and no checks; every field stays null until set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.topic;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;

import java.io.Serializable;

/** A hot tag or hot activity of the tag lists. */
public class TopicItem implements Serializable {

    private String id;
    private String title;
    private String image;
    private String description;
    /**
     * Held as a DeepLinkModel object, not a string, and null until set, so code reading it must
     * allow for an item without one.
     */
    private DeepLinkModel scheme;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DeepLinkModel getScheme() {
        return scheme;
    }

    public void setScheme(DeepLinkModel scheme) {
        this.scheme = scheme;
    }
}
