package com.CalleTo.CalleTo.ProtocalProcess.api.tracking;

import android.app.Activity;
import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.alibaba.fastjson.JSON;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** Reports the user's actions (clicks on deals, ads, banners) to the app's log API. */
public class ActionTracker extends ProtocolRequest {

    public static final String EVENT_CLICK = "click";
    public static final String EVENT_LOCAL = "local";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_COMMENT = "comment";
    public static final String TARGET_DEAL = "deal";
    public static final String SOURCE_SINGLE_PRODUCT = "singleproduct";
    public static final String CATEGORY_SEARCH = "search";
    public static final String ACTION_SEARCH_ANALYSIS = "search_analysis";
    public static final String LABEL_SINGLE_PRODUCT = "singleproduct";
    public static final String EVENT_CATEGORY = "category";

    /** Where a deal was opened from (a click's rip). */
    public static class RipSource {
        public static final String FAVORITE = "favorite";
        public static final String BUY_RECORD = "buy_record";
        public static final String DISCLOSURE_LIST = "disclosure_list";
        public static final String MY_DISCLOSURE = "my_disclosure";
    }
    public static final String DISCLOSURE_PAGE = "disclosure";
    /** The community pages' events: a card tapped, a content click, a history item opened. */
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_ITEM_CLICK = "item_click";
    public static final String CONTENT_CLICK = "content_click";
    public static final String PAGE_HISTORY = "history";
    /** A guide's events: a comment written, the guide opened, the guide viewed. */
    public static final String ACTION_GUIDE_COMMENT = "guide_comment";
    public static final String ACTION_GUIDE_OPEN = "guide_open";
    public static final String ACTION_GUIDE_VIEW = "guide_view";
    public static final String PAGE_SP_DETAIL = "spdetail";
    public static final String SHARE = "share";
    public static final String FAVORITE = "favorite";
    public static final String COMMENT = "comment";
    public static final String FROM_OBJ_BUY = "buy";
    public static final String FROM_OBJ_TITLE = "title";

    public ActionTracker(Context context) {
        super(context);
    }

    /** An event on an object: id, the kind of object (target), the source type and a value. */
    public void trackEvent(String event, String id, String target, String type, String value,
                           ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("event", event);
        params.put("id", id);
        params.put("target", target);
        params.put("type", type);
        params.put("value", value);
        post("log/action", params, BaseResponse.class, listener, extra);
    }

    /** A click on a deal, with where it was (rip) and a value for that place. */
    public void trackDealClick(String dealId, String rip, String value) {
        trackEvent(EVENT_CLICK, dealId, "deal", rip, value, null, null);
    }

    public void track(String dealId, String rip, String value) {
        trackDealClick(dealId, rip, value);
    }

    /** An action (share, comment) on an object of a kind (target), with its channel (source) and a value. */
    public void report(String action, String id, String target, String source, String value,
                       ProtocolListener listener, Object extra) {
        trackEvent(action, id, target, source, value, listener, extra);
    }

    /** An analytics event of a screen (className): its category, action, label and value. */
    public void logEvent(String className, String category, String action, String label, String value,
                         Map<String, String> data, ProtocolListener listener, Object extra) {
        Map<String, String> params = data == null ? new HashMap<>() : new HashMap<>(data);
        params.put("event", action);
        params.put("target", category);
        params.put("type", className);
        params.put("id", label);
        params.put("value", value);
        post("log/action", params, BaseResponse.class, listener, extra);
    }

    /** A post or guide (type, id) opened from a page, with the list it was in (source). */
    public void requestDetail(String page, String type, String id, String source, String title,
                              ProtocolListener listener, Object extra) {
        trackEvent(page, id, type, source, title, listener, extra);
    }

    /** An action on a post or guide (type, id) of a list (source), with the link it came by. */
    public void track(String action, String type, String id, String source, String referId,
                      ProtocolListener listener, Object extra) {
        trackEvent(action, id, type, source, referId, listener, extra);
    }

    public void sendLog(String action, String type, String id, String source, String referId,
                        ProtocolListener listener, Object extra) {
        track(action, type, id, source, referId, listener, extra);
    }

    /** An action of a category with its parameters (id, type ...) and log fields, as one event. */
    public static void log(Activity activity, String category, String action, HashMap<String, Object> params,
                           HashMap<String, Object> log, ProtocolListener listener, Object extra) {
        HashMap<String, Object> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (log != null) {
            all.putAll(log);
        }
        new ActionTracker(activity).trackEvent(action, String.valueOf(all.get("id")), String.valueOf(all.get("type")),
                category, JSON.toJSONString(all), listener, extra);
    }

    /** An action of a category (e.g. "fr.sp" click) with its parameters (rip, fromPage ...) and the item's (itemId ...). */
    public static void trackAction(Context context, String category, String action, HashMap<String, Object> params,
                                   HashMap<String, Object> subParams, ProtocolListener listener, Object extra) {
        HashMap<String, Object> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (subParams != null) {
            all.putAll(subParams);
        }
        new ActionTracker(context).trackEvent(action, String.valueOf(all.get("itemId")), category,
                String.valueOf(all.get("fromPage")), JSON.toJSONString(all), listener, extra);
    }

    /** A single product's page seen, with where it was opened from. */
    public static void trackView(Context context, HashMap<String, Object> params, HashMap<String, Object> subParams,
                                 ProtocolListener listener, Object extra) {
        trackAction(context, "fr.sp", "view", params, subParams, listener, extra);
    }
}
