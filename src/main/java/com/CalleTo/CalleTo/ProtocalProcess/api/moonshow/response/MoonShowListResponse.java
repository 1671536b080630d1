/*
 * One page of a post list, the reply that MoonShowListRequest.requestFavoriteList and request
 * parse into. When those calls ask for caching, the whole reply is written as JSON to that list's
 * cache file, so these getters shape what is stored.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a community list (favourites, history, recommend): its posts and the total. */
public class MoonShowListResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        /**
         * An int, so it reads 0 until set rather than null.
         */
        private int total;
        private ArrayList<MoonShowInfo> posts;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<MoonShowInfo> getPosts() {
            return posts;
        }

        public void setPosts(ArrayList<MoonShowInfo> posts) {
            this.posts = posts;
        }
    }
}
