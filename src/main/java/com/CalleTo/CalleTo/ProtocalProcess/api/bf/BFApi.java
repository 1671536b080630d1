/*
 * Requests the Black Friday store and outlet lists, the guides and one store's detail. Each call
 * is a ProtocolRequest.get that names a path, its query parameters and the class the reply is
 * parsed into. The reply or the failure goes to the caller's listener, together with extra.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.bf;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.response.BFStoreListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;

/** The Black Friday stores (all of them, the outlets, one store's detail) and the guides. */
public class BFApi extends ProtocolRequest {

    public BFApi(Context context) {
        super(context);
    }

    /**
     * The store list and the outlet list both parse into BFStoreListResponse, so a screen can read
     * either one the same way.
     */
    public void getStoreList(ProtocolListener listener, Object extra) {
        get("bf/stores", null, BFStoreListResponse.class, listener, extra);
    }

    /** The outlet stores. */
    public void getOutletList(ProtocolListener listener, Object extra) {
        get("bf/outlets", null, BFStoreListResponse.class, listener, extra);
    }

    public void getGuideList(ProtocolListener listener, Object extra) {
        get("bf/guides", null, BFResponses.GuideListResponse.class, listener, extra);
    }

    /**
     * id is the only query parameter, and it goes into the map as given, even when it is null.
     */
    public void getStoreDetail(String id, ProtocolListener listener, Object extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        get("bf/store", params, BFResponses.StoreDetailResponse.class, listener, extra);
    }
}
