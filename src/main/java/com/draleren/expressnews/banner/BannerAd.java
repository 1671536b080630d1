package com.draleren.expressnews.banner;

/** A banner picture of a BannerAdView; info is what a tap opens. */
public class BannerAd {
    public String image;
    public int width;
    public int height;
    public Object info;
}
