package com.draleren.expressnews.more.set;

import android.content.Context;
import android.content.SharedPreferences;

import com.CalleTo.base.ServerConfig;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.app.App;

import java.util.Locale;

/**
 * The app's settings (language, push, debug switches, environment), kept in SharedPreferences.
 * Calls without a Context use the application context.
 */
public class LanguageSettings {

    private static final String PREFS = "app_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(App.getAppContext());
    }

    // ---- language and region

    /** The chosen app language, else the device's: true for Chinese. */
    public static boolean isChinese(Context context) {
        String lang = prefs(context).getString("language", null);
        if (lang != null) {
            return "cn".equals(lang);
        }
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    public static boolean isChinese() {
        return isChinese(App.getAppContext());
    }

    /** "cn" or "en", as the API takes it. */
    public static String getLanguageCode() {
        return isChinese() ? "cn" : "en";
    }

    public static boolean isCnRegion(Context context) {
        return "CN".equals(context.getResources().getConfiguration().locale.getCountry());
    }

    // ---- push and notifications

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean("push_enabled", true);
    }

    public static void setPushEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("push_enabled", enabled).apply();
    }

    public static boolean isHotPushEnabled(Context context) {
        return prefs(context).getBoolean("hot_push_enabled", true);
    }

    public static void setHotPushEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("hot_push_enabled", enabled).apply();
    }

    public static boolean isSoundEnabled(Context context) {
        return prefs(context).getBoolean("sound_enabled", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("sound_enabled", enabled).apply();
    }

    public static boolean isVibrationEnabled(Context context) {
        return prefs(context).getBoolean("vibration_enabled", true);
    }

    public static void setVibrationEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("vibration_enabled", enabled).apply();
    }

    public static boolean isMessageNotifyEnabled(Context context) {
        return prefs(context).getBoolean("message_notify_enabled", true);
    }

    public static long getLastNotifyTime(Context context) {
        return prefs(context).getLong("last_notify_time", 0L);
    }

    public static void setLastNotifyTime(Context context, long time) {
        prefs(context).edit().putLong("last_notify_time", time).apply();
    }

    public static String getPushToken() {
        return prefs().getString("push_token", "");
    }

    public static void setPushToken(String token) {
        prefs().edit().putString("push_token", token).apply();
    }

    // ---- screens

    public static boolean isLocalHidden(Context context) {
        return prefs(context).getBoolean("local_hidden", false);
    }

    public static void setLocalHidden(Context context, boolean hidden) {
        prefs(context).edit().putBoolean("local_hidden", hidden).apply();
    }

    public static boolean isNearbyEnabled(Context context) {
        return prefs(context).getBoolean("nearby_enabled", true);
    }

    public static boolean isExternalOpenDisabled(Context context) {
        return prefs(context).getBoolean("external_open_disabled", false);
    }

    /** Stored while a comment input is open, so a reopened screen knows the keyboard state. */
    public static void setInputShowing(Context context, boolean showing) {
        prefs(context).edit().putBoolean("input_showing", showing).apply();
    }

    public static boolean isPromoter(Context context) {
        return prefs(context).getBoolean("promoter", false);
    }

    public static String getPromoterCode(Context context) {
        return prefs(context).getString("promoter_code", "");
    }

    public static String getWechatId(Context context) {
        return prefs(context).getString("wechat_id", "");
    }

    public static void saveWechatId(Context context, String id) {
        prefs(context).edit().putString("wechat_id", id).apply();
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        UserSession.getPreferences(context).edit().putBoolean(UserSession.KEY_LOGGED_IN, loggedIn).apply();
    }

    // ---- debug settings and environment

    public static void setDebugMode(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("debug_mode", enabled).apply();
    }

    public static boolean isSysoutEnabled(Context context) {
        return prefs(context).getBoolean("sysout_enabled", false);
    }

    /** Saved, and App.sysoutEnabled follows it at once. */
    public static void setSysoutEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("sysout_enabled", enabled).apply();
        App.sysoutEnabled = enabled;
    }

    public static boolean isToastEnabled(Context context) {
        return prefs(context).getBoolean("toast_enabled", false);
    }

    /** Saved, and App.toastEnabled follows it at once. */
    public static void setToastEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("toast_enabled", enabled).apply();
        App.toastEnabled = enabled;
    }

    public static boolean isShowTestData() {
        return prefs().getBoolean("show_test_data", false);
    }

    public static void setShowTestData(boolean show) {
        prefs().edit().putBoolean("show_test_data", show).apply();
    }

    public static boolean isProxyEnabled(Context context) {
        return prefs(context).getBoolean("proxy_enabled", false);
    }

    public static int getMiniProgramMode() {
        return prefs().getInt("mini_program_mode", 0);
    }

    public static void setMiniProgramMode(Context context, int mode) {
        prefs(context).edit().putInt("mini_program_mode", mode).apply();
    }

    public static void setOvertimeSubmitTime(Context context, long time) {
        prefs(context).edit().putLong("overtime_submit_time", time).apply();
    }

    public static ServerConfig.EnvType getEnvType(Context context) {
        return ServerConfig.EnvType.valueOf(prefs(context).getString("env_type", ServerConfig.EnvType.RELEASE.name()));
    }

    public static void setEnvType(Context context, ServerConfig.EnvType type) {
        prefs(context).edit().putString("env_type", type.name()).apply();
    }

    public static String getCustomUrl(Context context) {
        return prefs(context).getString("custom_url", "");
    }

    public static void setCustomUrl(Context context, String url) {
        prefs(context).edit().putString("custom_url", url).apply();
    }
}
