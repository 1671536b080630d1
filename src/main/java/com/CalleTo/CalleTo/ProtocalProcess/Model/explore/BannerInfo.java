package com.CalleTo.CalleTo.ProtocalProcess.Model.explore;

import java.io.Serializable;

/** A banner whose tap is told by schemeType: 1 a deal (schemeUrl is its id), 2 a web page, 3 any app that views the URL. */
public class BannerInfo implements Serializable {

    public String image;
    public String schemeType;
    public String schemeUrl;
}
