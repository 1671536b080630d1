package com.CalleTo.CalleTo.ProtocalProcess.Model.promotion;

import java.io.Serializable;

/** A banner as BannerView shows it: its image at imageWidth x imageHeight px and its link. */
public class BannerViewModel implements Serializable {
    public String id;
    public String title;
    public String image;
    public String category;
    public DeepLinkModel scheme;
    public String width;
    public String height;
    public int imageWidth;
    public int imageHeight;
}
