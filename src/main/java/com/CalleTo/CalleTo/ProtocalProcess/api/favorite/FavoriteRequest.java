/*
 * Sends the favourites calls through ProtocolRequest's get and post. The two paged reads share the
 * page helper and FavoriteProtocol.FavoriteResponse, and the venue read sends no parameters. Both
 * removals post an ids parameter and expect a bare BaseResponse. The caller's listener and extra
 * are passed straight on.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.favorite;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The logged-in user's favourite deals and businesses, and the deals they bought. */
public class FavoriteRequest extends ProtocolRequest {

    public FavoriteRequest(Context context) {
        super(context);
    }

    /**
     * page and pageSize are sent as the text given, with no check or default. A null value goes
     * into the map as null.
     */
    public void requestFavoriteDeals(String page, String pageSize, ProtocolListener listener, Object extra) {
        get("favorite/deals", page(page, pageSize), FavoriteProtocol.FavoriteResponse.class, listener, extra);
    }

    public void requestBuyRecords(String page, String pageSize, ProtocolListener listener, Object extra) {
        get("favorite/buy-records", page(page, pageSize), FavoriteProtocol.FavoriteResponse.class, listener, extra);
    }

    /**
     * Passes null params, so no paging arguments are sent.
     */
    public void requestFavoriteVenues(ProtocolListener listener, Object extra) {
        get("favorite/venues", null, FavoriteProtocol.VenueListResponse.class, listener, extra);
    }

    /** Drops deals from the favourites. */
    public void removeFavoriteDeals(String dealIds, ProtocolListener listener, Object extra) {
        // dealIds is the single value of ids, and this method neither splits nor checks it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", dealIds);
        post("favorite/remove", params, BaseResponse.class, listener, extra);
    }

    /** Drops deals from the bought deals. */
    public void removeBuyRecords(String dealIds, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", dealIds);
        post("favorite/buy-records/remove", params, BaseResponse.class, listener, extra);
    }

    /**
     * Builds a new map on each call, so no two requests share parameters.
     */
    private static Map<String, String> page(String page, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        return params;
    }
}
