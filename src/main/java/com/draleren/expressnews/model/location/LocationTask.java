/*
 * Gets one location and reports it to a LocationListener. A location stored through
 * LanguageSettings wins; otherwise every enabled provider is asked for updates, and a timer bounds
 * the wait. Every report path runs on the main looper, so the done flag, read and set only there,
 * lets the listener hear once, whichever of fix, timeout or failure comes first.
 */
package com.draleren.expressnews.model.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * Finds the device once: its last known location, else the first fix from an enabled provider
 * within the timeout. The listener hears on the main thread, once.
 */
public class LocationTask {

    /**
     * Copies the coordinates out of the Location, so the listener gets plain values.
     */
    public static class LocationResult {
        private final double latitude;
        private final double longitude;

        LocationResult(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    private final Context context;
    private final LocationListener listener;
    private final long timeoutMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first finish; later fixes and the timeout that still fires after a fix are
     * dropped.
     */
    private boolean done;

    public LocationTask(Context context, LocationListener listener, long timeoutMs) {
        this.context = context;
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    public void execute() {
        Location last = LanguageSettings.getLocation(context);
        if (last != null) {
            // Posted rather than called, so even a stored location reaches the listener after
            // execute returns.
            handler.post(() -> finish(last));
            return;
        }
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final android.location.LocationListener updates = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // One listener is registered with all providers; removing it stops them all, so
                // the first fix from any provider ends the wait.
                manager.removeUpdates(this);
                finish(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean asked = false;
        try {
            for (String provider : manager.getProviders(true)) {
                // Zero minimum time and distance, so any fix counts at once; callbacks come on the
                // main looper, like the timeout.
                manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
                asked = true;
            }
        } catch (SecurityException | NullPointerException e) {
            // no permission or no location service: nothing will come
        }
        // No provider was enabled, or the request threw before any registration: the failure is
        // posted and no timer is set.
        if (!asked) {
            handler.post(() -> finish(null));
            return;
        }
        // After timeoutMs without a fix (10000 gives ten seconds), updates stop and the listener
        // hears onFailed.
        handler.postDelayed(() -> {
            manager.removeUpdates(updates);
            finish(null);
        }, timeoutMs);
    }

    private void finish(Location location) {
        if (done) {
            return;
        }
        done = true;
        if (location != null) {
            listener.onLocated(new LocationResult(location));
        } else {
            listener.onFailed();
        }
    }
}
