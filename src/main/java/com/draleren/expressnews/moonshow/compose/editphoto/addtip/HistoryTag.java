package com.draleren.expressnews.moonshow.compose.editphoto.addtip;

import java.io.Serializable;

/** A tag picked before, as the tag search keeps it in its history: id, title, kind and, for an activity tag, its activity. */
public class HistoryTag implements Serializable {
    private String id;
    private String title;
    private String type;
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
