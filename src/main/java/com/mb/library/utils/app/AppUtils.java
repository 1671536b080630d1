package com.mb.library.utils.app;

import android.content.Context;

/** Facts about the installed app. */
public class AppUtils {

    /** The app's package name, which tells the app's builds apart. */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
