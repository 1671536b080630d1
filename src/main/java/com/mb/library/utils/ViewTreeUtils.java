/*
 * Null-tolerant checks on an activity and its view tree observer, so callers can skip work when
 * either is gone.
 */
package com.mb.library.utils;

import android.app.Activity;
import android.view.ViewTreeObserver;

/** Checks and clean-ups around an activity's window and view tree. */
public class ViewTreeUtils {

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // A dead observer throws on use, so it is skipped.
        if (observer != null && observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }
}
