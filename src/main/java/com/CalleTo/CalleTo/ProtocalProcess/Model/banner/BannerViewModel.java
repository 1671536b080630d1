package com.CalleTo.CalleTo.ProtocalProcess.Model.banner;

import com.CalleTo.CalleTo.ProtocalProcess.Model.link.DeepLinkModel;

import java.io.Serializable;

/** A banner of a page: its picture, size (set by the page) and the link it opens. */
public class BannerViewModel implements Serializable {

    public String image;
    public String title;
    public String width;
    public String height;
    public DeepLinkModel scheme;
}
