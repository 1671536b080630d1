package com.mb.library.stat;

import android.content.Context;

import com.draleren.expressnews.analytics.Analytics;

/** The app's share and buy statistics, as analytics events. */
public class StatUtils {

    /** A share to platform (wechat, weibo, qq, email, copylink ...). */
    public static void trackShare(Context context, String platform) {
        Analytics.trackEvent(context, "share", platform, "android");
    }

    /** A tap on the buy link of item id of type ("deal", "sp"), with its title. */
    public static void trackBuy(Context context, String id, String type, String title) {
        Analytics.trackEvent(context, "buy", type, id + "-" + title);
    }
}
