package com.CalleTo.CalleTo.ProtocalProcess.request.notice;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.request.notice.response.MessageCountResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The counts of the user's unread notices (push alerts, messages, new followers). */
public class DealListRequest extends ProtocolRequest {

    public DealListRequest(Context context) {
        super(context);
    }

    /** spTime: when the single-product list was last seen, for its red dot. */
    public void requestMessageCount(String token, String spTime, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("spTime", spTime);
        get("notice/count", params, MessageCountResponse.class, listener, extra);
    }
}
