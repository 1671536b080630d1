package com.CalleTo.CalleTo.ProtocalProcess.Model.promotion;

import java.io.Serializable;

/** An entry of the local header of the home list: icon, title and the link it opens. */
public class BannerItem implements Serializable {
    public String id;
    public String title;
    public String image;
    public DeepLinkModel scheme;
}
