package com.CalleTo.CalleTo.ProtocalProcess.api.deal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.api.ApiResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean.detail.DealDetailReply;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** A single product's detail page and its favourite, on SingleProductApi's paths. */
public class DealRequest extends ProtocolRequest {

    public DealRequest(Context context) {
        super(context);
    }

    /** The detail of product id (DealDetailReply); aggInfo names the list it was opened from. */
    public void fetchDetail(String id, String aggInfo, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(aggInfo)) {
            params.put("aggInfo", aggInfo);
        }
        get("api/deal-sp/v2/area/" + Uri.encode(id) + "/details", params, DealDetailReply.class, listener, extra);
    }

    /** Favourites (or no longer) the product of discountId for the user (ApiResult). */
    public void setFavorite(int discountId, boolean favorite, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("spId", String.valueOf(discountId));
        params.put("collect", String.valueOf(favorite));
        post("api/sp/v1/oc/sp/collect", params, ApiResult.class, listener, extra);
    }
}
