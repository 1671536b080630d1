/*
 * Holds the reply classes for BFApi's guide list and store detail calls. Each extends BaseResponse
 * and has a single responseData field, read through its getter.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.bf;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStoreDetail;
import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.Guide;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** Replies of BFApi. */
public class BFResponses {

    /**
     * The store detail sits one level down, under responseData.store, so callers must check
     * responseData for null before reading the store.
     */
    public static class StoreDetailResponse extends BaseResponse {

        private ResponseData responseData;

        public ResponseData getResponseData() {
            return responseData;
        }

        public void setResponseData(ResponseData responseData) {
            this.responseData = responseData;
        }

        public static class ResponseData {
            private BFStoreDetail store;

            public BFStoreDetail getStore() {
                return store;
            }

            public void setStore(BFStoreDetail store) {
                this.store = store;
            }
        }
    }

    public static class GuideListResponse extends BaseResponse {

        /**
         * Unlike the store detail, the guide list is responseData itself, with no wrapping object.
         */
        private ArrayList<Guide> responseData;

        public ArrayList<Guide> getResponseData() {
            return responseData;
        }

        public void setResponseData(ArrayList<Guide> responseData) {
            this.responseData = responseData;
        }
    }
}
