/*
 * Only a holder for the nested AtWeResponse, whose responseData is a List of String names that
 * stays null until the reply sets it.
 */
package com.CalleTo.CalleTo.ProtocalProcess.process.atwe;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** The reply of AdRequest. */
public class AtWeProtocol {

    public static class AtWeResponse extends BaseResponse {

        private List<String> responseData;

        public List<String> getResponseData() {
            return responseData;
        }

        public void setResponseData(List<String> responseData) {
            this.responseData = responseData;
        }
    }
}
