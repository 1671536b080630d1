/*
 * Holds one page of the local feed as Data, with the FeedItem objects and a hasNext marker kept as
 * a String. Data has the same shape as ListResponses.Items, which LocalListRequest reads from the
 * same local/feed path. Neither field has a default, so either may be null.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.local.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of a city's local feed (LocalProtocol.requestFeed). */
public class LocalFeedResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data {
        private String hasNext;
        private ArrayList<FeedItem> objects;

        public String getHasNext() {
            return hasNext;
        }

        public void setHasNext(String hasNext) {
            this.hasNext = hasNext;
        }

        public ArrayList<FeedItem> getObjects() {
            return objects;
        }

        public void setObjects(ArrayList<FeedItem> objects) {
            this.objects = objects;
        }
    }
}
