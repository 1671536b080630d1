/*
 * Wraps one SingleProduct as the reply's payload. getResponseData returns it as parsed, or null
 * when it was never set, so callers must check for null.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** One single product with its favourite state. */
public class SpDetailResponse extends BaseResponse {
    private SingleProduct responseData;

    public SingleProduct getResponseData() {
        return responseData;
    }

    public void setResponseData(SingleProduct responseData) {
        this.responseData = responseData;
    }
}
