/*
 * Wraps a list of SingleProduct items as the reply's payload. The getter hands out the list itself
 * rather than a copy, and the list is null until it is set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** A page of single products. */
public class SpListResponse extends BaseResponse {
    private List<SingleProduct> responseData;

    public List<SingleProduct> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<SingleProduct> responseData) {
        this.responseData = responseData;
    }
}
