/*
 * Stores and reads the signed-in user's data in one private preferences file, all behind static
 * methods. Each getter returns an empty string or false when nothing is stored, so callers test
 * for emptiness rather than null. saveUserInfo writes the profile fields, setUserKey writes the
 * token, and clear wipes them all at once. The check methods validate account input and show a
 * toast in the current language before returning false.
 */
package com.draleren.expressnews.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.app.App;
import com.mb.library.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * The logged-in user: login state, the user's id, name, avatar and account, and the session
 * token the requests send, kept in SharedPreferences. Calls without a Context use the
 * application context.
 */
public class UserSession {

    public static final String KEY_LOGGED_IN = "logged_in";

    public static SharedPreferences getPreferences(Context context) {
        // Always goes through the application context, so any activity or service gets the same
        // "user_session" file.
        return context.getApplicationContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return getPreferences(App.getAppContext());
    }

    public static boolean isLoggedIn() {
        // Defaults to false, so a fresh install or a cleared session reads as logged out.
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
        // The account shown to the user is the e-mail saved by saveUserInfo.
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
        // Writes the four profile fields only, and the login flag and token keep whatever values
        // they had. apply() writes to disk later, but later reads in this process already see the
        // new values.
        getPreferences(context).edit()
                .putString("user_id", info.getId())
                .putString("user_name", info.getName())
                .putString("avatar", info.getAvatar())
                .putString("account", info.getEmail())
                .apply();
    }

    /** Logs out: the whole session is dropped. */
    public static void clear(Context context) {
        // Removes every key, the flag and token included, so all getters return their defaults
        // afterwards.
        getPreferences(context).edit().clear().apply();
    }

    // ---- account input checks: each shows why the input is refused

    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    public static boolean checkEmail(String email, Context context) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            ToastUtil.show(LanguageSettings.isChinese(context) ? "请输入正确的邮箱" : "Please enter a valid e-mail");
            return false;
        }
        return true;
    }

    /** 6 to 20 characters. */
    public static boolean checkPassword(String password, Context context) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            ToastUtil.show(LanguageSettings.isChinese(context) ? "密码长度为6-20位" : "The password needs 6 to 20 characters");
            return false;
        }
        return true;
    }

    /** Not blank, at most 20 characters. */
    public static boolean checkUserName(String name, Context context) {
        // The name is trimmed before both checks, so "   " is refused, and a 20-character name
        // padded with spaces passes.
        if (name == null || name.trim().isEmpty() || name.trim().length() > 20) {
            ToastUtil.show(LanguageSettings.isChinese(context) ? "用户名为1-20个字符" : "The user name needs 1 to 20 characters");
            return false;
        }
        return true;
    }
}
