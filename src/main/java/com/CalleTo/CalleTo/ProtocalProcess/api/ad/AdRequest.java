package com.CalleTo.CalleTo.ProtocalProcess.api.ad;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.log.OvertimeLog;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.ad.response.BannerResponse;
import com.alibaba.fastjson.JSON;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The ad API: a list's header banners and ad rows. */
public class AdRequest extends ProtocolRequest {

    public AdRequest(Context context) {
        super(context);
    }

    /** Banners and ads of a kind (e.g. "local") for a category. */
    public void requestAds(String type, String category, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("category", category);
        get("ad/list", params, BannerResponse.class, listener, extra);
    }

    /** Sends the slow-request log (see OvertimeLogStore) for the API's performance report. */
    public void submitOvertimeLogs(ArrayList<OvertimeLog> logs, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("logs", JSON.toJSONString(logs));
        post("log/overtime", params, BaseResponse.class, listener, extra);
    }
}
