/*
 * The reply to MoonShowListRequest.uploadImage, which posts a photo's bytes as Base64;
 * responseData holds one Data with the photo's url.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;

/** The reply to a photo upload: the url the photo is served at. */
public class UploadResponse extends BaseResponse {
    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        /**
         * The uploaded photo's address, null until set.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
