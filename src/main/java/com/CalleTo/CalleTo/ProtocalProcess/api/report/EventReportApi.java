package com.CalleTo.CalleTo.ProtocalProcess.api.report;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** Reports a user's event on an item (commenting on a post ...) to the app's log API. */
public class EventReportApi extends ProtocolRequest {

    public static final String VIA_COMMENT = "comment";

    public EventReportApi(Context context) {
        super(context);
    }

    /** The event (e.g. "post") on the item entityId, how it came (via), on which page, from which source. */
    public void report(String via, String event, String entityId, String page, String source,
                       ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("event", event);
        params.put("id", entityId);
        params.put("target", via);
        params.put("type", page);
        params.put("value", source);
        post("log/action", params, BaseResponse.class, listener, extra);
    }
}
