package com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean.detail;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply to DealRequest.fetchDetail: a single product's detail page. */
public class DealDetailReply extends BaseResponse {

    private DealDetail responseData;

    public DealDetail getResponseData() {
        return responseData;
    }

    public void setResponseData(DealDetail responseData) {
        this.responseData = responseData;
    }
}
