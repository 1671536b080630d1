package com.draleren.expressnews.local.venue;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.app.App;

import java.util.Map;

/** Analytics of the local pages: clicks, events and page views, through the app's tracker. */
public class VenueTracker {

    /** The comment type of a business (venue). */
    public static final String COMMENT_TYPE_BIZ = "biz";

    public static void trackClick(Context context, String category, String action, String label, Map<String, String> extras) {
        send(category, action, label, extras);
    }

    public static void trackEvent(Context context, String name, Map<String, String> extras) {
        send("event", name, "", extras);
    }

    /** An event on a business page, with the business's id, names and city. */
    public static void trackBizEvent(Context context, String action, String bizId, String name, String nameEn, String city,
                                     String label, Map<String, String> extras, String page) {
        send(page, action, bizId + formatSegment(city, true) + formatSegment(TextUtils.isEmpty(name) ? nameEn : name, true), extras);
    }

    public static void trackBizPage(Context context, String page, String city, String label, String distance) {
        App.getInstance().getTracker().setScreenName(page);
        send("page", page, city + formatSegment(distance, true), null);
    }

    /** "-value", or "" for an empty value; lower case when asked. */
    public static String formatSegment(String value, boolean lowerCase) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return "-" + (lowerCase ? value.toLowerCase() : value);
    }

    private static void send(String category, String action, String label, Map<String, String> extras) {
        Map<String, String> hit = new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build();
        if (extras != null) {
            hit.putAll(extras);
        }
        App.getInstance().getTracker().send(hit);
    }
}
