/*
 * Holds a hashtag's id and title as a serializable bean; both are plain strings with no checks and
 * stay null until set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.tag;

import java.io.Serializable;

/** A hashtag picked for a photo tag. */
public class HashtagModel implements Serializable {

    private String id;
    private String title;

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
}
