/*
 * Static accessors over one private SharedPreferences file for language, push, screen, debug,
 * account and location settings. Most getters return a fixed default for a key that was never
 * written, and every setter writes with apply. Cities are stored as fastjson strings through
 * readCity and saveCity. Locations are stored as a "lat,lon" string that getLocation writes and
 * getLocationSetting parses. setLoggedIn is the one write that goes to UserSession's preferences
 * instead.
 */
package com.draleren.expressnews.more.set;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.CalleTo.base.ServerConfig;
import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.app.App;

import java.util.Locale;

/**
 * The app's settings (language, push, debug switches, environment), kept in SharedPreferences.
 * Calls without a Context use the application context.
 */
public class LanguageSettings {

    /**
     * Name of the preferences file; changing it loses every setting already stored.
     */
    private static final String PREFS = "app_settings";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means every caller, activity or not, reads and
        // writes the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(App.getAppContext());
    }

    // ---- language and region

    /** The chosen app language, else the device's: true for Chinese. */
    public static boolean isChinese(Context context) {
        // A stored choice wins over the device locale.
        String lang = prefs(context).getString("language", null);
        if (lang != null) {
            // Any stored value other than "cn", such as "en", means not Chinese.
            return "cn".equals(lang);
        }
        // Locale.CHINESE's language is "zh", so a device set to any zh locale counts as Chinese,
        // whatever its country.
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
        // Reads the country of the resources' configuration, not the stored language; a zh locale
        // with country TW gives false here.
        return "CN".equals(context.getResources().getConfiguration().locale.getCountry());
    }

    // ---- push and notifications

    public static boolean isPushEnabled(Context context) {
        // Push, hot push, sound, vibration and message notify all default to on when never set.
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
        // 0 means no notification time has been recorded.
        return prefs(context).getLong("last_notify_time", 0L);
    }

    public static void setLastNotifyTime(Context context, long time) {
        prefs(context).edit().putLong("last_notify_time", time).apply();
    }

    public static String getPushToken() {
        // An empty string, not null, until a token is stored.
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
        // Writes the login flag under UserSession's key into UserSession's preferences, not into
        // this settings file.
        UserSession.getPreferences(context).edit().putBoolean(UserSession.KEY_LOGGED_IN, loggedIn).apply();
    }

    // ---- account center

    /** Whether the account screen hides its WeChat binding row. */
    public static boolean isWechatBindHidden() {
        return prefs().getBoolean("wechat_bind_hidden", false);
    }

    /** The web store's address page (addresses of the account), on the API's host. */
    public static String getStoreUrl(Context context) {
        // A stored url wins; otherwise the base url is joined to the path as is, with no separator
        // added.
        return prefs(context).getString("store_url", ServerConfig.getBaseUrl() + "store/address");
    }

    /** The web page that manages the account's e-mail, on the API's host. */
    public static String getEmailManageUrl(Context context) {
        // Same rule as getStoreUrl, with the e-mail path.
        return prefs(context).getString("email_manage_url", ServerConfig.getBaseUrl() + "user/email/manage");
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
        // The static field is set right after apply, so code that reads App.sysoutEnabled sees the
        // change without rereading preferences.
        App.sysoutEnabled = enabled;
    }

    public static boolean isToastEnabled(Context context) {
        return prefs(context).getBoolean("toast_enabled", false);
    }

    /** Saved, and App.toastEnabled follows it at once. */
    public static void setToastEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("toast_enabled", enabled).apply();
        // Same pattern as setSysoutEnabled, for App.toastEnabled.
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
        // Read through the application context, which is the same file the setter writes through
        // its own context.
        return prefs().getInt("mini_program_mode", 0);
    }

    public static void setMiniProgramMode(Context context, int mode) {
        prefs(context).edit().putInt("mini_program_mode", mode).apply();
    }

    public static void setOvertimeSubmitTime(Context context, long time) {
        prefs(context).edit().putLong("overtime_submit_time", time).apply();
    }

    public static ServerConfig.EnvType getEnvType(Context context) {
        // Stored as the enum name; RELEASE is used only when nothing is stored, and valueOf throws
        // IllegalArgumentException if the stored name matches no EnvType constant.
        return ServerConfig.EnvType.valueOf(prefs(context).getString("env_type", ServerConfig.EnvType.RELEASE.name()));
    }

    public static void setEnvType(Context context, ServerConfig.EnvType type) {
        // name() is what getEnvType passes back to valueOf, so renaming a constant makes a value
        // stored earlier unreadable.
        prefs(context).edit().putString("env_type", type.name()).apply();
    }

    public static String getCustomUrl(Context context) {
        return prefs(context).getString("custom_url", "");
    }

    public static void setCustomUrl(Context context, String url) {
        prefs(context).edit().putString("custom_url", url).apply();
    }

    // ---- local city and location

    /** The city picked in the city list, or null. */
    public static LocalCity getSelectedCity(Context context) {
        return readCity(context, "selected_city");
    }

    public static void saveSelectedCity(Context context, LocalCity city) {
        saveCity(context, "selected_city", city);
    }

    public static void clearSelectedCity(Context context) {
        // Removing the key makes getSelectedCity return null again.
        prefs(context).edit().remove("selected_city").apply();
    }

    /** The user's own city (an opened city the user picked). */
    public static void saveUserCity(Context context, LocalCity city) {
        saveCity(context, "user_city", city);
    }

    /** The city of the home page's local category, or null. */
    public static LocalCity getHomeCity(Context context) {
        return readCity(context, "home_city");
    }

    public static void saveHomeCity(Context context, LocalCity city) {
        saveCity(context, "home_city", city);
    }

    /** The picked city's id, else the default city's. */
    public static String getSelectedCityId(Context context) {
        LocalCity city = getSelectedCity(context);
        // Example: a picked city with an empty id falls back to getDefaultCityId, just as having
        // no picked city does.
        return city != null && !TextUtils.isEmpty(city.getId()) ? city.getId() : getDefaultCityId();
    }

    /** The home city's id, else the user's city's, else "". */
    public static String getDefaultCityId() {
        Context context = App.getAppContext();
        LocalCity city = getHomeCity(context);
        // A home city with a null or empty id is passed over in favour of the user city.
        if (city == null || TextUtils.isEmpty(city.getId())) {
            city = readCity(context, "user_city");
        }
        // Only a null id is turned into "" here; a user city with an empty id yields "" anyway.
        return city != null && city.getId() != null ? city.getId() : "";
    }

    /**
     * The device's last known location from the location service, or null without location
     * permission or fix. A location found is kept as the location setting.
     */
    public static Location getLocation(Context context) {
        // Either fine or coarse permission is enough; with neither, no provider is asked.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are asked, and the newest fix by time wins. Example: a gps fix at
        // time 1000 and a network fix at 2000 give the network one.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            // Kept as "lat,lon" from Double's string form, for example "12.5,-3.25";
            // getLocationSetting splits it back.
            prefs(context).edit().putString("location_setting", best.getLatitude() + "," + best.getLongitude()).apply();
        }
        return best;
    }

    /** The last location kept (see getLocation), or null. */
    public static Coordinates getLocationSetting(Context context) {
        String value = prefs(context).getString("location_setting", null);
        // Null and empty both mean nothing was stored.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Double's string form contains no commas, so the split gives exactly the two parts that
        // getLocation wrote.
        String[] latLon = value.split(",");
        Coordinates coordinates = new Coordinates();
        coordinates.setLat(Double.parseDouble(latLon[0]));
        coordinates.setLon(Double.parseDouble(latLon[1]));
        return coordinates;
    }

    /** Where the device is now, else where it was last seen, else null. */
    public static Coordinates getCoordinates(Context context) {
        // Called for its side effect of storing a fresh fix; with no fix, the value stored earlier
        // is returned, or null if none was.
        getLocation(context);
        return getLocationSetting(context);
    }

    private static LocalCity readCity(Context context, String key) {
        String json = prefs(context).getString(key, null);
        // A missing or empty string gives null without calling the parser.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, LocalCity.class);
    }

    private static void saveCity(Context context, String key, LocalCity city) {
        // A null city is written as a null string, which SharedPreferences treats as removing the
        // key.
        prefs(context).edit().putString(key, city == null ? null : JSON.toJSONString(city)).apply();
    }
}
