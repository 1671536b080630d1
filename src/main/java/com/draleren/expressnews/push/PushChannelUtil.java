package com.draleren.expressnews.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Which push channel the device can use: FCM with Google Play services, HCM on Huawei, Mi push on Xiaomi. */
public class PushChannelUtil {

    /** FCM needs Google Play services; checkPlayServices asks whether they are installed. */
    public static boolean isFcmAvailable(Context context, boolean checkPlayServices) {
        if (!checkPlayServices) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isHcmAvailable(Context context) {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomiAvailable(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
