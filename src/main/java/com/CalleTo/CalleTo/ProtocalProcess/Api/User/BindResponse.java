/*
 * Holds the account a user API reply carries: the response wraps a ResponseData, which wraps the
 * UserInfo. Callers reach the user through getResponseData().getUserInfo(), and either step is
 * null until it is set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Api.User;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;

/** The user's account as the user API returns it after reading or changing it. */
public class BindResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Serializable, so the account data can be written out together with its UserInfo.
     */
    public static class ResponseData implements Serializable {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
