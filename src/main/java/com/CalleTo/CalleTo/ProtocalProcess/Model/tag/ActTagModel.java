/*
 * Holds an activity tag's id, title, type and source id as a serializable bean with plain getters
 * and setters and no checks.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.tag;

import java.io.Serializable;

/** An activity tag: a hashtag that belongs to an activity (sourceId). */
public class ActTagModel implements Serializable {

    private String id;
    private String title;
    private String type;
    /**
     * An int, unlike the string id, so it reads 0 rather than null when never set.
     */
    private int sourceId;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
