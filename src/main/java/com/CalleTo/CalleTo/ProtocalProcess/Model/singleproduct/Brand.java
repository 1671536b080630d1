package com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct;

import java.io.Serializable;

/**
 * A brand of single products, as the filter lists receive it.
 */
public class Brand implements Serializable {
    private String id;
    private String name;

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
