/*
 * Loads the Black Friday hub in one GET of bf/home, parsed into HomeDataResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.bf;

import android.app.Activity;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.response.HomeDataResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

/** The Black Friday hub's data: banners, featured stores, hot guides. */
public class HomeDataRequest extends ProtocolRequest {

    public HomeDataRequest(Activity activity) {
        super(activity);
    }

    /**
     * No parameters are sent, and the listener gets the parsed reply or the failure.
     */
    public void load(ProtocolListener listener, Object extra) {
        get("bf/home", null, HomeDataResponse.class, listener, extra);
    }
}
