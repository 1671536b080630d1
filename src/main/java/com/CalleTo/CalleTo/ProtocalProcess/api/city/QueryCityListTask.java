/*
 * Fetches every city in one GET of city/all, parsed into CityListResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.city;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.city.response.CityListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

/** The list of all cities. */
public class QueryCityListTask extends ProtocolRequest {

    public QueryCityListTask(Context context) {
        super(context);
    }

    /**
     * There are no parameters and no paging, so the whole list arrives in a single reply.
     */
    public void queryAllCities(ProtocolListener listener, Object extra) {
        get("city/all", null, CityListResponse.class, listener, extra);
    }
}
