/*
 * One post wrapped in Data, the reply that both MoonShowListRequest.load (for reading or editing)
 * and publish parse into, so a published post comes back in the same shape as a loaded one.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;

/** One post, as loaded for reading or editing. */
public class MoonShowResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        /**
         * Null until set.
         */
        private MoonShow post;

        public MoonShow getPost() {
            return post;
        }

        public void setPost(MoonShow post) {
            this.post = post;
        }
    }
}
