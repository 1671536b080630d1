package com.CalleTo.CalleTo.ProtocalProcess.api.deal.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** One deal by its id. */
public class DealDetailResponse extends BaseResponse {

    private Deal responseData;

    public Deal getResponseData() {
        return responseData;
    }

    public void setResponseData(Deal responseData) {
        this.responseData = responseData;
    }
}
