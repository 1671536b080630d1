/*
 * Fetches brand lists with GET: a page of the brands a user follows, or the brands that match a
 * keyword. Both replies parse into BrandListResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.brand;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.brand.response.BrandListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** Brand lists: the brands a user follows, and brands matching a keyword. */
public class BrandListRequest extends ProtocolRequest {

    public BrandListRequest(Context context) {
        super(context);
    }

    /**
     * page and pageSize travel as strings, so callers convert numbers before the call, for example
     * String.valueOf(2) for page "2".
     */
    public void requestFollowedBrands(String userId, String page, String pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("brand/followed", params, BrandListResponse.class, listener, extra);
    }

    /**
     * Only the keyword is sent, with no paging, so a single reply carries every match the server
     * returns.
     */
    public void request(String keyword, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        get("brand/search", params, BrandListResponse.class, listener, extra);
    }
}
