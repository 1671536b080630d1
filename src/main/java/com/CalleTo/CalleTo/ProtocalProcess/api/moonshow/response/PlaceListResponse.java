/*
 * The places from MoonShowListRequest.requestPlaces, where responseData is the list itself; lat
 * and lon are sent only when a location is given.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** The places a post or article can be given. */
public class PlaceListResponse extends BaseResponse {

    /**
     * Null until set.
     */
    private ArrayList<GeoAddressInfo> responseData;

    public ArrayList<GeoAddressInfo> getResponseData() {
        return responseData;
    }

    public void setResponseData(ArrayList<GeoAddressInfo> responseData) {
        this.responseData = responseData;
    }
}
