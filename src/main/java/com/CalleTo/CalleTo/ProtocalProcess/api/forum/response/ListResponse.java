/*
 * Holds a page of forum posts, the reply of ForumRequest's posts call, as ListData. The list
 * starts empty, so a reply that leaves it out yields an empty list rather than null.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.forum.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.NewsItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/** A page of forum posts. */
public class ListResponse extends BaseResponse {

    private ListData responseData;

    public ListData getResponseData() {
        return responseData;
    }

    public void setResponseData(ListData responseData) {
        this.responseData = responseData;
    }

    public static class ListData {
        public List<NewsItem> list = new ArrayList<NewsItem>();

        public List<NewsItem> getList() {
            return list;
        }
    }
}
