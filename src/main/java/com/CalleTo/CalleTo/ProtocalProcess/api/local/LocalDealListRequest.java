/*
 * Builds the query for one page of local deals and hands it to ProtocolRequest.get with
 * LocalDealListResponse as the reply type. Every string argument goes into the map as given, with
 * no check or default.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.local;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.local.response.LocalDealListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** A page of a city's local deals in a sort order, from the given coordinates when there are some. */
public class LocalDealListRequest extends ProtocolRequest {

    public LocalDealListRequest(Context context) {
        super(context);
    }

    public void requestDeals(String cityId, String sort, String page, String pageSize, String categoryId,
                             Coordinates coordinates, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("sort", sort);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("categoryId", categoryId);
        // With null coordinates, lat and lon are left out of the query entirely rather than sent
        // empty. Otherwise each is sent as String.valueOf of its getter's value.
        if (coordinates != null) {
            params.put("lat", String.valueOf(coordinates.getLat()));
            params.put("lon", String.valueOf(coordinates.getLon()));
        }
        get("local/deals", params, LocalDealListResponse.class, listener, extra);
    }
}
