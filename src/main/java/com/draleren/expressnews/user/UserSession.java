package com.draleren.expressnews.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.mb.library.app.App;

/**
 * The logged-in user: login state, the user's id, name, avatar and account, and the session
 * token the requests send, kept in SharedPreferences. Calls without a Context use the
 * application context.
 */
public class UserSession {

    public static final String KEY_LOGGED_IN = "logged_in";

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return getPreferences(App.getAppContext());
    }

    public static boolean isLoggedIn() {
        return prefs().getBoolean(KEY_LOGGED_IN, false);
    }

    public static boolean isLoggedIn(Context context) {
        return getPreferences(context).getBoolean(KEY_LOGGED_IN, false);
    }

    public static String getUserId() {
        return getUserId(App.getAppContext());
    }

    public static String getUserId(Context context) {
        return getPreferences(context).getString("user_id", "");
    }

    public static String getUserName() {
        return getUserName(App.getAppContext());
    }

    public static String getUserName(Context context) {
        return getPreferences(context).getString("user_name", "");
    }

    public static String getAvatar() {
        return getAvatar(App.getAppContext());
    }

    public static String getAvatar(Context context) {
        return getPreferences(context).getString("avatar", "");
    }

    public static String getAccount(Context context) {
        return getPreferences(context).getString("account", "");
    }

    /** The session token from login, sent with every request. */
    public static String getUserKey(Context context) {
        return getPreferences(context).getString("user_key", "");
    }

    public static void setUserKey(Context context, String key) {
        getPreferences(context).edit().putString("user_key", key).apply();
    }

    public static void saveUserInfo(UserInfo info) {
        saveUserInfo(info, App.getAppContext());
    }

    public static void saveUserInfo(UserInfo info, Context context) {
        if (info == null) {
            return;
        }
        getPreferences(context).edit()
                .putString("user_id", info.getId())
                .putString("user_name", info.getName())
                .putString("avatar", info.getAvatar())
                .putString("account", info.getEmail())
                .apply();
    }

    /** Logs out: the whole session is dropped. */
    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
