/*
 * Fetches one venue's details: getBusiness sends the id under the key id with a GET to
 * venue/detail. The reply class Response holds the venue directly as a DealVenue in responseData,
 * with no wrapper object.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.venue;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;

/** One business (venue) by id. */
public class VenueRequest extends ProtocolRequest {

    public VenueRequest(Context context) {
        super(context);
    }

    public void getBusiness(String businessId, ProtocolListener listener, Object extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null businessId goes into the map as a null value, which HashMap accepts.
        params.put("id", businessId);
        get("venue/detail", params, Response.class, listener, extra);
    }

    public static class Response extends BaseResponse {
        private DealVenue responseData;

        public DealVenue getResponseData() {
            return responseData;
        }

        public void setResponseData(DealVenue responseData) {
            this.responseData = responseData;
        }
    }
}
