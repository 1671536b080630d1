package com.social.weibo;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the Weibo app is installed, so that sign-in can go through it. */
public class WeiboClientChecker {

    public static boolean isClientInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
