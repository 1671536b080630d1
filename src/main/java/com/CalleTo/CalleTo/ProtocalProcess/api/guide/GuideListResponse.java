/*
 * Holds a page of shopping guides, the reply of DataRequest.requestGuides, as GuideListData.
 * guides has no default and is null when the reply leaves it out, so readers need a null check.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.guide;

import com.CalleTo.CalleTo.ProtocalProcess.Model.guide.GuideItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** A page of a category's shopping guides. */
public class GuideListResponse extends BaseResponse {

    private GuideListData responseData;

    public GuideListData getResponseData() {
        return responseData;
    }

    public void setResponseData(GuideListData responseData) {
        this.responseData = responseData;
    }

    public static class GuideListData {
        public List<GuideItem> guides;

        public List<GuideItem> getGuides() {
            return guides;
        }
    }
}
