package com.draleren.expressnews.local.venue;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.app.App;

/** Screen views of the venue pages, sent through the app's tracker. */
public class VenueAnalytics {

    /** Sends a screen view of page, with the city (dimension 1) and the source (dimension 2) when given. */
    public static void trackPage(Activity activity, String page, String city, String source) {
        if (activity == null) {
            return;
        }
        Tracker tracker = App.getInstance().getTracker();
        tracker.setScreenName(page);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        if (!TextUtils.isEmpty(city)) {
            builder.setCustomDimension(1, city);
        }
        if (!TextUtils.isEmpty(source)) {
            builder.setCustomDimension(2, source);
        }
        tracker.send(builder.build());
    }

    /** One segment of a page name: ">" + the value with its ">" and spaces replaced, or "" for none. */
    public static String formatSegment(String value, boolean withSeparator) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String segment = value.trim().replace(">", "-").replace(' ', '_');
        return withSeparator ? ">" + segment : segment;
    }
}
