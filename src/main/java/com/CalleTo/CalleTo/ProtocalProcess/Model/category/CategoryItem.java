package com.CalleTo.CalleTo.ProtocalProcess.Model.category;

import java.io.Serializable;

/** A category a push rule can watch: its id and its Chinese and English names. */
public class CategoryItem implements Serializable {
    private String id;
    private String cn;
    private String en;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
