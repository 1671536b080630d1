/*
 * Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), not served on Maven
 * Central: the members the app calls; it reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {

    public static void logException(Throwable throwable) {
    }

    public static void log(String message) {
    }
}
