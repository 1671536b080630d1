package com.CalleTo.CalleTo.ProtocalProcess.Model.tag;

import java.io.Serializable;

/** A tag attached to a post (topic, brand, activity ...). */
public class TipInfo implements Serializable {

    private String id;
    private String title;
    private String type;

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
}
