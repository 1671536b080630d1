package com.CalleTo.CalleTo.ProtocalProcess.api.bf;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStoreDetail;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** Replies of BFApi. */
public class BFResponses {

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
}
