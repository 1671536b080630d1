package com.draleren.expressnews.banner;

import android.content.Context;

/** A banner of a screen (the context), which opens it when tapped. */
public class BannerAdInfo extends BannerAd {
    public final Context context;

    public BannerAdInfo(Context context) {
        this.context = context;
    }
}
