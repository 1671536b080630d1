/*
 * Holds one subject item as four string fields with plain getters and setters; nothing is checked
 * and each field stays null until set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.subject;

import java.io.Serializable;

/** One item of a subject: a title, a text and a picture. */
public class SubjectItem implements Serializable {

    /**
     * The item's own id, separate from the id of the Subject whose subjectItems list holds it.
     */
    private String id;
    private String title;
    private String description;
    private String image;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
