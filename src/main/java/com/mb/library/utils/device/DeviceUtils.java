/*
 * Device and app identifiers read from a Context; the package name comes through AppInfo.
 */
package com.mb.library.utils.device;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /** The device's Android id, "" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "" so callers need no null check.
        return id == null ? "" : id;
    }

    public static String getPackageName(Context context) {
        return AppInfo.getPackageName(context);
    }
}
