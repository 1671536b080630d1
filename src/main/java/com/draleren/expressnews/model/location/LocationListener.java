package com.draleren.expressnews.model.location;

/** Hears where a LocationTask found the device, or that it could not. */
public interface LocationListener {
    void onLocated(LocationTask.LocationResult result);

    void onFailed();
}
