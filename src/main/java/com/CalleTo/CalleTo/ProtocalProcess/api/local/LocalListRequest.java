package com.CalleTo.CalleTo.ProtocalProcess.api.local;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The local home of a city: its header config (categories, entrances, scenes, likes) and its feed pages. */
public class LocalListRequest extends ProtocolRequest {

    public LocalListRequest(Context context) {
        super(context);
    }

    /** Replies ListResponses.CategoryResponse. */
    public void requestConfig(String cityId, String lang, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("lang", lang);
        get("local/config", params, ListResponses.CategoryResponse.class, listener, extra);
    }

    /** One page of a city's feed of the given type ("home_nearby", "home_new"...); replies ListResponses.ItemsResponse. */
    public void requestList(String categoryId, String sceneId, String cityId, String type, String keyword, String sort,
                            String lat, String lon, String distance, String page, String pageSize, String source,
                            ProtocolListener listener, Object extra) {
        get("local/feed", LocalProtocol.feedParams(categoryId, sceneId, cityId, type, keyword, sort, lat, lon, distance,
                page, pageSize, source), ListResponses.ItemsResponse.class, listener, extra);
    }
}
