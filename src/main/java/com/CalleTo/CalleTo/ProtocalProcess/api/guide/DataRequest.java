package com.CalleTo.CalleTo.ProtocalProcess.api.guide;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The shopping-guide API: its categories and the guides of a category. */
public class DataRequest extends ProtocolRequest {

    public DataRequest(Context context) {
        super(context);
    }

    public void request(ProtocolListener listener, Object extra) {
        get("guide/categories", null, ResultEvent.class, listener, extra);
    }

    /** A page (from 1) of a category's guides, latest (sort 0) or hottest first; sourceId first. */
    public void requestGuides(int categoryId, int sort, int page, String sourceId, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(categoryId));
        params.put("sort", String.valueOf(sort));
        params.put("page", String.valueOf(page));
        params.put("source", sourceId);
        get("guide/list", params, GuideListResponse.class, listener, extra);
    }
}
