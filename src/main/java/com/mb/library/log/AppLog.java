package com.mb.library.log;

import android.util.Log;

import com.mb.library.app.App;

/** Debug logging, written only while the debug screen's sysout switch is on (App.sysoutEnabled). */
public class AppLog {

    private static final String TAG = "belvonor";

    public static void d(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (App.sysoutEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (App.sysoutEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
