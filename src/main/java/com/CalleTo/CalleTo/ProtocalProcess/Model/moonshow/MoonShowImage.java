/*
 * Describes one photo of a post: its id, address, pixel size, order, and the tags drawn on it.
 * Each tag is a TipInfoModel, a subclass of ImageTag that carries brand, product, price and
 * position. tips starts empty, and getTips returns that same list, so tags added through it belong
 * to the image.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A photo of a post with the tags placed on it. */
public class MoonShowImage implements Serializable {

    private int id;
    private String url;
    private int width;
    private int height;
    /**
     * 0 until set; nothing here keeps viewOrder in step with the photo's index in a MoonShow's
     * images list.
     */
    private int viewOrder;
    private List<TipInfoModel> tips = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public int getViewOrder() {
        return viewOrder;
    }

    public void setViewOrder(int viewOrder) {
        this.viewOrder = viewOrder;
    }

    public List<TipInfoModel> getTips() {
        return tips;
    }

    public void setTips(List<TipInfoModel> tips) {
        this.tips = tips;
    }
}
