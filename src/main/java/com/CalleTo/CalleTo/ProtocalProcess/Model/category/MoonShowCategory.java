package com.CalleTo.CalleTo.ProtocalProcess.Model.category;

import java.io.Serializable;

/** A category tag of the community lists ("全部" first); isSelected marks the chosen one. */
public class MoonShowCategory implements Serializable {

    private String id;
    private String name;
    public boolean isSelected;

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
}
