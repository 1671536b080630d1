package com.CalleTo.CalleTo.ProtocalProcess.Model.menu;

import java.io.Serializable;

/** A row of a menu: what it does (id) and its text. */
public class MenuItem implements Serializable {
    private int id;
    private String titlename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }
}
