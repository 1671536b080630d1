package com.draleren.expressnews.model;

import android.content.Context;

/** When each list (by key) was last refreshed from the server, in ms; 0 when never. */
public class DealRefreshTimeStore {

    private static final String PREFS = "deal_refresh_time";

    public static long getRefreshTime(String key, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void saveRefreshTime(String key, Context context, long time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(key, time).apply();
    }
}
