/*
 * Reply of the user profile call: responseData holds a Data with one Author. getData, getCode and
 * getError are other names for responseData, getResultCode and getTips from BaseResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.user.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;

/** A user's profile: the user (getData().getUserInfo()), or the error's code and text. */
public class UserProfileResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    /**
     * Returns the same object as getResponseData; both are null when the reply carried no data.
     */
    public Data getData() {
        return responseData;
    }

    public int getCode() {
        return getResultCode();
    }

    public String getError() {
        return getTips();
    }

    public static class Data implements Serializable {
        private Author userInfo;

        public Author getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(Author userInfo) {
            this.userInfo = userInfo;
        }
    }
}
