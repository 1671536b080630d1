package com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue;

import java.io.Serializable;

/** One picture of a dish, with its likes and whether the venue recommends it. */
public class DishImage implements Serializable {

    public String id;
    public String imageUrl;
    public boolean isCommend;
    public int likeNum;
    private String text;
    private String createTime;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
