/*
 * Carries a chart page as a BaseResponse whose responseData holds the deal list and the chart's
 * top products as an SpObj.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.rank.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.sp.SpObj;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** A page of a chart's deals with the chart's top products. */
public class RankListResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData {
        /**
         * deals and spObj are public and readable directly or through the getters. This class
         * offers no setters for them.
         */
        public List<Deal> deals;
        public SpObj spObj;

        public List<Deal> getDeals() {
            return deals;
        }

        public SpObj getSpObj() {
            return spObj;
        }
    }
}
