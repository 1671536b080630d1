package com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue;

import java.io.Serializable;
import java.util.ArrayList;

/** A dish with its images; a list row shows one of them, the "use image". */
public class DishInfo implements Serializable, Cloneable {

    private int id;
    private String name;
    private ArrayList<DishImage> images;
    private DishImage useImageBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DishImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<DishImage> images) {
        this.images = images;
    }

    public DishImage getUseImageBean() {
        return useImageBean;
    }

    public void setUseImageBean(DishImage useImageBean) {
        this.useImageBean = useImageBean;
    }

    /** A shallow copy, or null when it cannot be made. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
