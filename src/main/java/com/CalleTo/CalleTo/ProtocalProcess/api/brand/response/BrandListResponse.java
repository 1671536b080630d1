/*
 * Reply of both BrandListRequest calls, with the brands under responseData.brands as BrandModel
 * items.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.brand.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A list of brands. */
public class BrandListResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * A null responseData or a null brands list reaches the caller as it is, so screens check both
     * before showing rows.
     */
    public static class ResponseData {
        private ArrayList<BrandModel> brands;

        public ArrayList<BrandModel> getBrands() {
            return brands;
        }

        public void setBrands(ArrayList<BrandModel> brands) {
            this.brands = brands;
        }
    }
}
