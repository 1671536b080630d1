package com.CalleTo.CalleTo.ProtocalProcess.Model.tag;

import java.io.Serializable;
import java.util.ArrayList;

/** A group of tags (or the guide channel) with its name and the hot tags in it. */
public class ShoppingGuideInfo implements Serializable {

    private String id;
    private String name;
    private ArrayList<HotTag> tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<HotTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<HotTag> tags) {
        this.tags = tags;
    }
}
