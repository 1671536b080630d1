/*
 * Stand-in for Google Analytics v4's Tracker (com.google.android.gms:play-services-analytics),
 * not served on Maven Central: the members the app calls; it records nothing.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
