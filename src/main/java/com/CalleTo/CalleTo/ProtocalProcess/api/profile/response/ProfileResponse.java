/*
 * Wraps a page of DealItem objects in a BaseResponse. getData and getResponseData return the same
 * list, and getError reads the base class's tips text.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.profile.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DealItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of a profile's list: its deals (getData), or the error's text. */
public class ProfileResponse extends BaseResponse {

    private ArrayList<DealItem> responseData;

    public ArrayList<DealItem> getResponseData() {
        return responseData;
    }

    public void setResponseData(ArrayList<DealItem> responseData) {
        this.responseData = responseData;
    }

    /**
     * Typed as Object, so a caller must cast it back to ArrayList<DealItem>.
     */
    public Object getData() {
        return responseData;
    }

    public String getError() {
        return getTips();
    }
}
