/*
 * Holds the reply of DataRequest's category call as ResultData with a list of CategoryInfo. items
 * has no default, so it stays null when the reply omits it, unlike the forum replies' lists.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.guide;

import com.CalleTo.CalleTo.ProtocalProcess.Model.guide.CategoryInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** The shopping-guide categories. */
public class ResultEvent extends BaseResponse {

    private ResultData responseData;

    public ResultData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResultData responseData) {
        this.responseData = responseData;
    }

    public static class ResultData {
        public List<CategoryInfo> items;

        public List<CategoryInfo> getItems() {
            return items;
        }
    }
}
