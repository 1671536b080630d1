package com.draleren.expressnews.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.app.App;

/** The app's analytics events, sent through the app's tracker. */
public class Analytics {

    /** A tap on a buy button (action) of a page, with the bought item described by event. */
    public static void trackBuy(Context context, String category, String action, String page, AnalyticsEvent event) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(TextUtils.isEmpty(event.label) ? event.itemName : event.label);
        builder.setCustomDimension(1, event.type)
                .setCustomDimension(2, event.dealId)
                .setCustomDimension(3, event.store)
                .setCustomDimension(4, event.category)
                .setCustomDimension(5, event.source)
                .setCustomDimension(6, page);
        App.getInstance().getTracker().send(builder.build());
    }

    /** An event (category, action) on the tracker; nothing is sent without one. */
    public static void sendEvent(Tracker tracker, String category, String action) {
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
        }
    }

    /** An event (category, action, label) on the tracker, with its site, content kind and page; nothing is sent without a tracker. */
    public static void trackEvent(Tracker tracker, String category, String action, String label, AnalyticsEvent event) {
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label)
                    .setCustomDimension(17, event.site)
                    .setCustomDimension(19, event.contentType)
                    .setCustomDimension(3, event.pageId).build());
        }
    }
}
