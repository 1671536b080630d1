/*
 * Asks for a venue's dishes and menus through ProtocolRequest.get. Both calls send only
 * businessId, built by the venue helper. They differ in path and reply type, and each reply's body
 * is wrapped in LocalResponses.DataHolder.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.local;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** A venue's dishes and menus. */
public class LocalApi extends ProtocolRequest {

    public LocalApi(Context context) {
        super(context);
    }

    /** Replies LocalResponses.AllDishMenuResponse. */
    public void getAllDishMenu(String businessId, ProtocolListener listener, Object extra) {
        get("local/venue/dishes", venue(businessId), LocalResponses.AllDishMenuResponse.class, listener, extra);
    }

    /** Replies LocalResponses.MenuListResponse. */
    public void getMenuList(String businessId, ProtocolListener listener, Object extra) {
        get("local/venue/menus", venue(businessId), LocalResponses.MenuListResponse.class, listener, extra);
    }

    /**
     * A new map is built per call. businessId is put in as given, with no check, so a null id goes
     * into the map as null.
     */
    private static Map<String, String> venue(String businessId) {
        Map<String, String> params = new HashMap<>();
        params.put("businessId", businessId);
        return params;
    }
}
