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

    /** An event (category, action, label) on a post's buy link, described by event. */
    public static void trackEvent(Context context, String category, String action, String label, AnalyticsEvent event) {
        Tracker tracker = App.getInstance().getTracker();
        if (tracker == null) {
            return;
        }
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action);
        if (label != null) {
            builder.setLabel(label);
        }
        builder.setCustomDimension(1, event.platform)
                .setCustomDimension(2, event.module)
                .setCustomDimension(3, event.product)
                .setCustomDimension(4, event.storeName)
                .setCustomDimension(5, event.postId)
                .setCustomDimension(6, event.author)
                .setCustomDimension(7, event.categoryPath);
        tracker.send(builder.build());
    }
}
