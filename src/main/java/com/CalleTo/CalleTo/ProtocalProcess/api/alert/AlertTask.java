/*
 * Sends one of two parameterless POSTs under push/alerts, read_all or delete_all, through
 * ProtocolRequest, with the reply parsed as BaseResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.alert;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

/** Changes to all of the user's push alerts at once. */
public class AlertTask extends ProtocolRequest {

    public AlertTask(Context context) {
        super(context);
    }

    public void readAllAlerts(ProtocolListener listener, Object extra) {
        // Null params give an empty form body, so only the path and the token and lang headers
        // reach the server; the listener sees only the code and tips.
        post("push/alerts/read_all", null, BaseResponse.class, listener, extra);
    }

    public void deleteAllAlerts(ProtocolListener listener, Object extra) {
        post("push/alerts/delete_all", null, BaseResponse.class, listener, extra);
    }
}
