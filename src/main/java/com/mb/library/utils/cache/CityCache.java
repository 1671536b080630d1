package com.mb.library.utils.cache;

import android.content.Context;

/** The app's list of all cities (JSON), kept in an internal file. */
public class CityCache {

    private static final String FILE = "all_cities.json";
    private static CityCache instance;

    public static synchronized CityCache getInstance(Context context) {
        if (instance == null) {
            instance = new CityCache();
        }
        return instance;
    }

    public void save(Context context, String citiesJson) {
        CacheFiles.writeInternal(context, FILE, citiesJson);
    }
}
