/*
 * Keeps each forum's city as two strings in the private "forum_city" preferences, keyed by fid, so
 * the getters must be passed the fid that saveCity used.
 */
package com.draleren.expressnews.model.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The city chosen for each forum (by fid), kept across starts. */
public class LocationCache {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("forum_city", Context.MODE_PRIVATE);
    }

    public static void saveCity(String cityId, String cityName, Context context, String fid) {
        prefs(context).edit().putString("id_" + fid, cityId).putString("name_" + fid, cityName).apply();
    }

    public static String getCityId(Context context, String fid) {
        // Null until saveCity has run for this fid; for fid "7" the keys are "id_7" and "name_7".
        return prefs(context).getString("id_" + fid, null);
    }

    public static String getCityName(Context context, String fid) {
        return prefs(context).getString("name_" + fid, null);
    }
}
