package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import java.io.Serializable;

/** A piece of community content (a post or a guide): its id and its content type ("post", "guide", ...). */
public class MoonShowContent implements Serializable {

    public String contentType;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
