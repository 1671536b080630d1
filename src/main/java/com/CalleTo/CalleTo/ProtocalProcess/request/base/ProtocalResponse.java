package com.CalleTo.CalleTo.ProtocalProcess.request.base;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** Replies of the request package's list calls. */
public class ProtocalResponse {

    /** One page of a list of articles, with the list's total size. */
    public static class ListResponse extends BaseResponse {
        private Page responseData;

        public Page getResponseData() {
            return responseData;
        }

        public void setResponseData(Page responseData) {
            this.responseData = responseData;
        }

        public int getTotal() {
            return responseData == null ? 0 : responseData.total;
        }

        public ArrayList<MoonShowInfo> getData() {
            return responseData == null ? null : responseData.data;
        }
    }

    public static class Page {
        public int total;
        public ArrayList<MoonShowInfo> data;
    }
}
