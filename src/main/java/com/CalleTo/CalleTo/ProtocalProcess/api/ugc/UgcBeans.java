/*
 * Holds the reply shape for the related-posts call: RelatedUgcListResponse adds a responseData
 * field to BaseResponse, and its nested ResponseData carries the list's total and one page of
 * MoonShowInfo posts.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.ugc;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** The replies of UgcApi. */
public class UgcBeans {

    /** A page of posts related to a discount and their total. */
    public static class RelatedUgcListResponse extends BaseResponse {

        private ResponseData responseData;

        public ResponseData getResponseData() {
            return responseData;
        }

        public void setResponseData(ResponseData responseData) {
            this.responseData = responseData;
        }

        /**
         * total counts every related post, not only this page; data stays null until set, so
         * callers check it before iterating.
         */
        public static class ResponseData {
            private int total;
            private ArrayList<MoonShowInfo> data;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public ArrayList<MoonShowInfo> getData() {
                return data;
            }

            public void setData(ArrayList<MoonShowInfo> data) {
                this.data = data;
            }
        }
    }
}
