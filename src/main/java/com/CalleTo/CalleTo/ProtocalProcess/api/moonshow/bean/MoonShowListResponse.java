/*
 * A page of posts where responseData is the list itself, without the Data wrapper and total of
 * response.MoonShowListResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.bean;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of posts whose reply is the list itself. */
public class MoonShowListResponse extends BaseResponse {

    private ArrayList<MoonShowInfo> responseData;

    /**
     * Returns the list as held, null until set.
     */
    public ArrayList<MoonShowInfo> getData() {
        return responseData;
    }

    public void setResponseData(ArrayList<MoonShowInfo> responseData) {
        this.responseData = responseData;
    }
}
