package com.CalleTo.CalleTo.ProtocalProcess.Model.promotion;

import java.io.Serializable;

/** A top banner of a deal list page, as the deal list reply carries it. */
public class BannerInfo implements Serializable {
    public String id;
    public String title;
    public String image;
    public String category;
    public String scheme;
    public String schemeType;
    public String schemeUrl;
    public int width;
    public int height;
}
