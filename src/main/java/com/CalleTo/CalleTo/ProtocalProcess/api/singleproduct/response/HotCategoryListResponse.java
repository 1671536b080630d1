/*
 * A BaseResponse that holds the ranking's ProductGroup list directly as responseData, with no
 * nested data class.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.singleproduct.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.ProductGroup;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** The hot ranking's groups. */
public class HotCategoryListResponse extends BaseResponse {

    private List<ProductGroup> responseData;

    public List<ProductGroup> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<ProductGroup> responseData) {
        this.responseData = responseData;
    }

    /**
     * Returns the same list as getResponseData, under a second name.
     */
    public List<ProductGroup> getData() {
        return responseData;
    }
}
