/* Stand-in for the Weibo SDK's WeiboAppManager; see share.WbShareHandler. */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.share.WbShareHandler;

public class WeiboAppManager {

    private final Context context;

    private WeiboAppManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WeiboAppManager getInstance(Context context) {
        return new WeiboAppManager(context);
    }

    /** Whether the Weibo client is installed. */
    public boolean hasWbInstall() {
        try {
            context.getPackageManager().getPackageInfo(WbShareHandler.WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
