/*
 * Keeps the bound Weibo account in the "sina_account" preferences, reached through the application
 * context. The bound flag and the user fields are set by separate calls, and each write is applied
 * asynchronously.
 */
package com.draleren.expressnews.model.sina;

import android.content.Context;
import android.content.SharedPreferences;

/** The Weibo account bound to the app: whether one is, its uid, avatar and screen name. */
public class SinaAccountStore {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("sina_account", Context.MODE_PRIVATE);
    }

    public static boolean isBound(Context context) {
        return prefs(context).getBoolean("bound", false);
    }

    public static void setBound(Context context, boolean bound) {
        prefs(context).edit().putBoolean("bound", bound).apply();
    }

    public static void saveUser(Context context, String uid, String avatar) {
        prefs(context).edit().putString("uid", uid).putString("avatar", avatar).apply();
    }

    public static void saveScreenName(Context context, String name) {
        prefs(context).edit().putString("screen_name", name).apply();
    }

    public static String getScreenName(Context context) {
        // Returns "" rather than null when no name has been saved.
        return prefs(context).getString("screen_name", "");
    }

    /** Forgets the bound account. */
    public static void unbind(Context context) {
        // Clears every key, so afterwards isBound is false and getScreenName returns "".
        prefs(context).edit().clear().apply();
    }
}
