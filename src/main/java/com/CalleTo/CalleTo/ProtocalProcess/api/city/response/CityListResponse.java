/*
 * Reply of QueryCityListTask, with all cities under responseData.allCities as LocalCity items.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.city.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** All cities of the app. */
public class CityListResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * allCities stays null until it is set, so callers check both it and responseData before use.
     */
    public static class ResponseData {
        private List<LocalCity> allCities;

        public List<LocalCity> getAllCities() {
            return allCities;
        }

        public void setAllCities(List<LocalCity> allCities) {
            this.allCities = allCities;
        }
    }
}
