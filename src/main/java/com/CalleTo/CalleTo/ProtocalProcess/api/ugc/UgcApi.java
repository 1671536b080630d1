package com.CalleTo.CalleTo.ProtocalProcess.api.ugc;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** Users' posts and articles (UGC) about a discount. */
public class UgcApi extends ProtocolRequest {

    public static final int PAGE_SIZE = 20;

    public UgcApi(Context context) {
        super(context);
    }

    /** Page page (from 1) of the posts related to a discount, with their total. */
    public void getRelatedUgcList(int discountId, int page, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("discountId", String.valueOf(discountId));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        get("ugc/related-list", params, UgcBeans.RelatedUgcListResponse.class, listener, extra);
    }
}
