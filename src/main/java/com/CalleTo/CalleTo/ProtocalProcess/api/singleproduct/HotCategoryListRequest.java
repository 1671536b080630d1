/*
 * Fetches the hot ranking's group list with one GET that has no parameters and names
 * HotCategoryListResponse as the reply type.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.singleproduct;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.singleproduct.response.HotCategoryListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

/** The hot ranking: its groups (HotCategoryListResponse), the path of SingleProductApi.loadCategoryHotList. */
public class HotCategoryListRequest extends ProtocolRequest {

    public HotCategoryListRequest(Context context) {
        super(context);
    }

    /**
     * Passes null instead of a parameter map, and the path carries its own version segment.
     */
    public void execute(ProtocolListener listener, Object extra) {
        get("api/deal-sp/v3/area/category-hot/list", null, HotCategoryListResponse.class, listener, extra);
    }
}
