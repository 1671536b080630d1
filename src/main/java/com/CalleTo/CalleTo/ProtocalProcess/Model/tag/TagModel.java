/*
 * Holds a tag's id, title and type strings and an int source id, each with a plain getter and
 * setter, as a serializable bean.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.tag;

import java.io.Serializable;

/** A tag as the tag lists return it. */
public class TagModel implements Serializable {

    private String id;
    private String title;
    private String type;
    /** An activity tag's activity (type "activity"), else 0. */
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

    /**
     * Returns 0 for a tag whose source id was never set, since the field is an int with no initial
     * value.
     */
    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
