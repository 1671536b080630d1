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

    /** An event (category, action) on the app's tracker. */
    public static void trackEvent(Context context, String category, String action) {
        sendEvent(App.getInstance().getTracker(), category, action);
    }

    /** An event (action) of a page, with the event's label when given. */
    public static void track(String page, String action, AnalyticsEvent event) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(page).setAction(action);
        if (event != null) {
            builder.setLabel(event.label);
        }
        App.getInstance().getTracker().send(builder.build());
    }

    /** A tap (category, action) on a page. */
    public static void trackClick(String page, String category, String action) {
        App.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category).setAction(action).setLabel(page).build());
    }

    /** An event (category, action, label) on a post's buy link, described by event. */
    public static void trackEvent(Context context, String category, String action, String label, AnalyticsEvent event) {
        trackEvent(App.getInstance().getTracker(), category, action, label, event);
    }

    /** A screen shown, on the app's tracker. */
    public static void trackPage(Context context, String screen) {
        trackScreen(App.getInstance().getTracker(), screen, null);
    }

    public static void trackPageView(Context context, String screen) {
        trackPage(context, screen);
    }

    public static void logScreen(Tracker tracker, String screen) {
        trackScreen(tracker, screen, null);
    }

    /** A screen shown, with the item it shows (event, may be null). */
    public static void trackScreen(Tracker tracker, String screen, AnalyticsEvent event) {
        if (tracker != null) {
            tracker.setScreenName(screen);
            tracker.send(dimensions(new HitBuilders.ScreenViewBuilder(), event).build());
        }
    }

    /** An event (category, action, label) on the app's tracker. */
    public static void trackEvent(Context context, String category, String action, String label) {
        trackEvent(App.getInstance().getTracker(), category, action, label, null);
    }

    public static void logEvent(Tracker tracker, String category, String action, String label) {
        trackEvent(tracker, category, action, label, null);
    }

    public static void trackClick(Tracker tracker, String category, String action, String label) {
        trackEvent(tracker, category, action, label, null);
    }

    public static void trackSimpleEvent(Tracker tracker, String category, String action, String label) {
        trackEvent(tracker, category, action, label, null);
    }

    /** An event (category, action, label) about the item event describes (may be null). */
    public static void trackEvent(Tracker tracker, String category, String action, String label, AnalyticsEvent event) {
        if (tracker != null) {
            tracker.send(dimensions(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                    .setLabel(label), event).build());
        }
    }

    private static <T extends HitBuilders.HitBuilder<T>> T dimensions(T builder, AnalyticsEvent event) {
        if (event != null) {
            builder.setCustomDimension(1, event.type).setCustomDimension(2, event.site)
                    .setCustomDimension(3, event.pageId != null ? event.pageId : event.storeName).setCustomDimension(4, event.categoryPath)
                    .setCustomDimension(5, TextUtils.isEmpty(event.content) ? event.itemName : event.content)
                    .setCustomDimension(6, event.postId).setCustomDimension(7, event.author)
                    .setCustomDimension(8, event.product).setCustomDimension(9, event.platform)
                    .setCustomDimension(10, event.module).setCustomDimension(17, event.site)
                    .setCustomDimension(19, event.contentType);
        }
        return builder;
    }
}
