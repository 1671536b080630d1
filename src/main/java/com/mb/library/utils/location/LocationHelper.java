package com.mb.library.utils.location;

import android.content.Context;
import android.location.Location;

import com.draleren.expressnews.model.location.LocationListener;
import com.draleren.expressnews.model.location.LocationTask;
import com.mb.library.ui.activity.BaseSimpleFragment;

/** Tells a page where the device is, once it is found (a page that finds nothing hears nothing). */
public class LocationHelper {

    private static final long TIMEOUT_MS = 10000;

    /**
     * The device's last known location, else (when waitForFix) the first fix within the timeout,
     * goes to the page's onLocationUpdated on the main thread.
     */
    public static void requestLocation(Context context, boolean waitForFix, BaseSimpleFragment page) {
        new LocationTask(context, new LocationListener() {
            @Override
            public void onLocated(LocationTask.LocationResult result) {
                Location location = new Location("");
                location.setLatitude(result.getLatitude());
                location.setLongitude(result.getLongitude());
                page.onLocationUpdated(location);
            }

            @Override
            public void onFailed() {
            }
        }, waitForFix ? TIMEOUT_MS : 0).execute();
    }
}
