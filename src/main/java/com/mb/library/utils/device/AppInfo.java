/*
 * Reads the package name through the application context.
 */
package com.mb.library.utils.device;

import android.content.Context;

public class AppInfo {

    public static String getPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }
}
