package com.CalleTo.CalleTo.ProtocalProcess.api.push;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.DeleteResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The user's push alerts (deals pushed by their rules) and the rules (subscriptions). */
public class AlertRequest extends ProtocolRequest {

    public AlertRequest(Context context) {
        super(context);
    }

    /** One page (from "1") of alerts, newest first. */
    public void getAlerts(String page, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        get("push/alerts", params, AlertResponses.AlertsResult.class, listener, extra);
    }

    public void deleteAlert(String id, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        post("push/alert/delete", params, DeleteResult.class, listener, extra);
    }

    public void getSubscriptions(ProtocolListener listener, Object extra) {
        get("push/subscriptions", null, AlertResponses.SubscriptionsResult.class, listener, extra);
    }

    /** Creates a rule (id null) or changes rule id: keyword, store id, category id and name. */
    public void saveSubscription(String id, String keyword, String store, String category, String categoryName,
                                 ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("keyword", keyword);
        params.put("store", store);
        params.put("category", category);
        params.put("category_name", categoryName);
        post("push/subscription/save", params, AlertResponses.SubscriptionsResult.class, listener, extra);
    }
}
