package com.CalleTo.CalleTo.ProtocalProcess.api.profile.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DisclosureItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** One disclosure: the one asked for, or the one just submitted. */
public class DisclosureResponse extends BaseResponse {

    private DisclosureItem responseData;

    public DisclosureItem getResponseData() {
        return responseData;
    }

    public void setResponseData(DisclosureItem responseData) {
        this.responseData = responseData;
    }
}
