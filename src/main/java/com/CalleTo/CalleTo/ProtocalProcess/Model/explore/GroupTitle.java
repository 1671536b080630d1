package com.CalleTo.CalleTo.ProtocalProcess.Model.explore;

import java.io.Serializable;

/** The title row of a group of an explore page. */
public class GroupTitle implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
