package com.CalleTo.CalleTo.ProtocalProcess.api.product.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.SimpleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of a post's or guide's buy links (getData), or the error's text (getError). */
public class ProductListResponse extends BaseResponse {

    private ArrayList<SimpleProduct> responseData;

    public ArrayList<SimpleProduct> getResponseData() {
        return responseData;
    }

    public void setResponseData(ArrayList<SimpleProduct> responseData) {
        this.responseData = responseData;
    }

    public ArrayList<SimpleProduct> getData() {
        return responseData;
    }

    /** null for a reply that went through. */
    public String getError() {
        return isSuccess() ? null : (getTips() == null || getTips().isEmpty() ? "error" : getTips());
    }
}
