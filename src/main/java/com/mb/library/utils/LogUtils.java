/*
 * Forwards debug messages to AppLog: the one-argument form to AppLog.d, the tagged form to
 * AppLog.debug.
 */
package com.mb.library.utils;

import com.mb.library.log.AppLog;

/** Short-hand debug logging; see AppLog. */
public class LogUtils {

    public static void log(String msg) {
        AppLog.d(msg);
    }

    public static void log(String tag, String msg) {
        AppLog.debug(tag, msg);
    }
}
