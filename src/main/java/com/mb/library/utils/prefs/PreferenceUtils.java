/*
 * Reads and writes one private SharedPreferences file, "app_prefs", always opened from the
 * application context, so all callers share one store.
 */
package com.mb.library.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mb.library.app.App;

/** Plain key/value settings of the app; calls without a Context use the application context. */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", not null.
        return prefs(context).getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        // apply() saves to disk in the background; reads right after already see the new value.
        prefs(App.getAppContext()).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
