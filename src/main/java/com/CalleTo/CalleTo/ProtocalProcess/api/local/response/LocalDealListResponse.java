/*
 * Holds one page of local deals as ResponseData. The deals are FavoriteDealItem, the same item
 * type as the favourites lists, and hasNext is kept as a String rather than a boolean. Neither
 * field has a default, so both are null when the reply leaves them out.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.local.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.favorite.FavoriteDealItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of a city's local deals (LocalDealListRequest). */
public class LocalDealListResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData {
        private String hasNext;
        private ArrayList<FavoriteDealItem> deals;

        public String getHasNext() {
            return hasNext;
        }

        public void setHasNext(String hasNext) {
            this.hasNext = hasNext;
        }

        public ArrayList<FavoriteDealItem> getDeals() {
            return deals;
        }

        public void setDeals(ArrayList<FavoriteDealItem> deals) {
            this.deals = deals;
        }
    }
}
