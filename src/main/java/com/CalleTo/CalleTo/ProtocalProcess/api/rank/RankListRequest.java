package com.CalleTo.CalleTo.ProtocalProcess.api.rank;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.rank.response.RankListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The deal charts. */
public class RankListRequest extends ProtocolRequest {

    public RankListRequest(Context context) {
        super(context);
    }

    /** A page (from 1, 20 deals) of the chart of a category path over time, with its top products. */
    public void requestRankList(String categoryPath, String time, int page, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("category", categoryPath);
        params.put("time", time);
        params.put("page", String.valueOf(page));
        get("rank/list", params, RankListResponse.class, listener, extra);
    }
}
