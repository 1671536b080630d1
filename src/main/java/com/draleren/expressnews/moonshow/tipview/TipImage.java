/*
 * Serializable holder for one photo of a post and its tag list, filled and read through plain
 * getters and setters.
 */
package com.draleren.expressnews.moonshow.tipview;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo of a post being written, with its tags: a local file or, for a post being edited, the
 * server's url (neturl) with the photo's server id and order.
 */
public class TipImage implements Serializable {
    private String imagePath;
    /**
     * Starts as an empty list, so getTipInfoList is non-null until setTipInfoList is given null;
     * serializing a TipImage also serializes this list, which needs its elements to be
     * serializable.
     */
    private List<TipInfoModel> tipInfoList = new ArrayList<>();
    private boolean neturl;
    private Integer id;
    private int viewOrder;
    /**
     * Width and height stay 0 until they are set.
     */
    private int width;
    private int height;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public List<TipInfoModel> getTipInfoList() {
        return tipInfoList;
    }

    public void setTipInfoList(List<TipInfoModel> tipInfoList) {
        // The given list is stored as is, not copied, so later changes to it show here.
        this.tipInfoList = tipInfoList;
    }

    public boolean isNeturl() {
        return neturl;
    }

    public void setNeturl(boolean neturl) {
        this.neturl = neturl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getViewOrder() {
        return viewOrder;
    }

    public void setViewOrder(int viewOrder) {
        this.viewOrder = viewOrder;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
