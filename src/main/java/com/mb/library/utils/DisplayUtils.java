package com.mb.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.mb.library.app.App;

/** Screen size and dp conversion. */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return getScreenWidth(context.getResources());
    }

    public static int getScreenWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    /** dp to px at the app's screen density. */
    public static int dp2px(float dp) {
        return (int) (dp * App.density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screens draw under a translucent status bar from KitKat on. */
    public static boolean isImmersiveEnabled(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
