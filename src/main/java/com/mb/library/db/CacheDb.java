package com.mb.library.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's cache of loaded pages by key: one store for the release server, another for the test
 * servers (debug), so their data never mix.
 */
public class CacheDb {

    private static CacheDb instance;
    private final SharedPreferences store;
    private final boolean debug;

    private CacheDb(Context context, boolean debug) {
        this.debug = debug;
        store = context.getSharedPreferences(debug ? "cache_db_debug" : "cache_db", Context.MODE_PRIVATE);
    }

    public static synchronized CacheDb getInstance(Context context, boolean debug) {
        if (instance == null || instance.debug != debug) {
            instance = new CacheDb(context.getApplicationContext(), debug);
        }
        return instance;
    }
}
