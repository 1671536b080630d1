/*
 * Asks for pages of a city's local feed. requestFeed passes its twelve arguments to feedParams and
 * calls local/feed with LocalFeedResponse as the reply type. feedParams is package-visible, and
 * LocalListRequest.requestList also uses it for the same path but reads the reply as
 * ListResponses.ItemsResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.local;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.response.LocalFeedResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** A page of a city's local feed of one type (e.g. "like_list"); replies LocalFeedResponse. */
public class LocalProtocol extends ProtocolRequest {

    public LocalProtocol(Context context) {
        super(context);
    }

    public void requestFeed(String categoryId, String sceneId, String cityId, String type, String keyword, String sort,
                            String lat, String lon, String distance, String page, String pageSize, String source,
                            ProtocolListener listener, Object extra) {
        get("local/feed", feedParams(categoryId, sceneId, cityId, type, keyword, sort, lat, lon, distance, page,
                pageSize, source), LocalFeedResponse.class, listener, extra);
    }

    /**
     * Puts all twelve values in under their own names, with no check or default, so a null
     * argument stays null in the map. A change here changes the query of both feed callers,
     * LocalProtocol.requestFeed and LocalListRequest.requestList.
     */
    static Map<String, String> feedParams(String categoryId, String sceneId, String cityId, String type,
                                          String keyword, String sort, String lat, String lon, String distance,
                                          String page, String pageSize, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("sceneId", sceneId);
        params.put("cityId", cityId);
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("sort", sort);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("distance", distance);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("source", source);
        return params;
    }
}
