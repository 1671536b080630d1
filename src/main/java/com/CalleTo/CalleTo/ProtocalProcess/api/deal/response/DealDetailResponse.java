package com.CalleTo.CalleTo.ProtocalProcess.api.deal.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealDetail;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.alibaba.fastjson.JSONObject;

/** One deal by its id: as the lists hold it (Deal), and as its detail page holds it (DealDetail). */
public class DealDetailResponse extends BaseResponse {

    private JSONObject responseData;

    public Deal getResponseData() {
        return responseData == null ? null : responseData.toJavaObject(Deal.class);
    }

    public DealDetail getDealDetail() {
        return responseData == null ? null : responseData.toJavaObject(DealDetail.class);
    }

    public void setResponseData(JSONObject responseData) {
        this.responseData = responseData;
    }
}
