/*
 * Reply of BFApi's store and outlet lists, with the stores under responseData.stores as BFStore
 * items.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.bf.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStore;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

public class BFStoreListResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Nothing here sets defaults, so callers must check both responseData and stores for null
     * before iterating.
     */
    public static class ResponseData {
        private ArrayList<BFStore> stores;

        public ArrayList<BFStore> getStores() {
            return stores;
        }

        public void setStores(ArrayList<BFStore> stores) {
            this.stores = stores;
        }
    }
}
