package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.recommend;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowListItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the recommend feed: rows of posts, guides and users to follow. */
public class RecommendResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public Data getData() {
        return responseData;
    }

    /** The rows of the page, null when the reply has no data. */
    public ArrayList<MoonShowListItem> getFollowList() {
        return responseData == null ? null : responseData.getFollowList();
    }

    public static class Data implements Serializable {
        private ArrayList<MoonShowListItem> followList;

        public ArrayList<MoonShowListItem> getFollowList() {
            return followList;
        }

        public void setFollowList(ArrayList<MoonShowListItem> followList) {
            this.followList = followList;
        }
    }
}
