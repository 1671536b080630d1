package com.CalleTo.CalleTo.ProtocalProcess.Api;

import android.content.Context;

import network.RequestCallback;
import request.JsonRequest;

/** Base of the trackers that post events to the app's own API as JSON. */
public class BaseApiTracker {

    protected final Context context;

    public BaseApiTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Sends the request; its reply, parsed into responseType, or its failure goes to callback. */
    protected void request(RequestCallback callback, JsonRequest request, Class<?> responseType) {
        request.send(responseType, callback);
    }
}
