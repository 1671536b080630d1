/*
 * A page of TagInfo where responseData is the list itself; it has a setter and getData but no
 * getResponseData.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.bean;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of tags whose reply is the list itself. */
public class TagListResponse extends BaseResponse {

    private ArrayList<TagInfo> responseData;

    /**
     * Returns the list as held, null until set.
     */
    public ArrayList<TagInfo> getData() {
        return responseData;
    }

    public void setResponseData(ArrayList<TagInfo> responseData) {
        this.responseData = responseData;
    }
}
