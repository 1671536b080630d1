package com.mb.library.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

import com.CalleTo.base.ServerConfig;
import com.CalleTo.common.config.BuildType;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.utils.cache.CacheFiles;

/**
 * The application: holds the app-wide state that screens read and write as static fields
 * (screen size, environment, debug switches, the current share transaction) and the tracker.
 */
public class App extends Application {

    private static App instance;

    public static float density = 1f;
    public static int screenWidth;

    public static BuildType buildType = BuildType.RELEASE;
    public static ServerConfig.EnvType envType = ServerConfig.EnvType.RELEASE;
    public static boolean sysoutEnabled;
    public static boolean toastEnabled;

    /** Tag of the last share started; a share result counts only for the screen whose tag it holds. */
    public static String wxShareTransaction;

    /** Set when the user picks another city; lists reload on their next resume. */
    public static boolean cityChanged;
    /** Set when the post lists must reload on their next resume. */
    public static boolean needRefresh;

    private Tracker tracker;
    /** The newest deal time (ms, as text) the home list's New category has shown. */
    private String lastDealTime = "";

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        buildType = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? BuildType.DEBUG : BuildType.RELEASE;
        envType = LanguageSettings.getEnvType(this);
        if (envType == ServerConfig.EnvType.CUSTOM_URL) {
            ServerConfig.currentUrl = LanguageSettings.getCustomUrl(this);
        }
        sysoutEnabled = LanguageSettings.isSysoutEnabled(this);
        toastEnabled = LanguageSettings.isToastEnabled(this);
        CacheFiles.init(this);
    }

    public void setLastDealTime(String lastDealTime) {
        this.lastDealTime = lastDealTime;
    }

    /** The logged-in user's session token, under the names the pages use. */
    public String getToken() {
        return com.draleren.expressnews.user.UserSession.getUserKey(this);
    }

    public String getAuthToken() {
        return getToken();
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    private final AppData appData = new AppData();

    public AppData getAppData() {
        return appData;
    }
}
