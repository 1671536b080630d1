package com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue;

import java.io.Serializable;

/** A menu image of a venue, with an optional name. */
public class MenuInfo implements Serializable {

    public String id;
    public String name;
    public String imageUrl;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
