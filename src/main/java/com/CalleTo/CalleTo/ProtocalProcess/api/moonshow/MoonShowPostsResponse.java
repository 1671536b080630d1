/*
 * A reply whose responseData holds one Data with a page of posts and nothing else, unlike
 * MoonShowListResponse, which also gives a total.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of posts whose reply holds only the posts. */
public class MoonShowPostsResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        /**
         * A public field with no accessors, null until filled.
         */
        public ArrayList<MoonShowInfo> posts;
    }
}
