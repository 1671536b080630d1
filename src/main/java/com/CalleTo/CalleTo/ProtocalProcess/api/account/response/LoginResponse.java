/*
 * Holds a login reply's user and token under responseData and can store that token in the session
 * once the login is known to have succeeded.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.account.response;

import android.content.Context;
import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.draleren.expressnews.user.UserSession;

/** The reply of a login: the user and the session token. */
public class LoginResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    /** Keeps the session token for later requests when the login succeeded with one. */
    public void saveTokenIfValid(Context context) {
        // A failed code, missing data, or a null or empty token each skip the write, so whatever
        // key was stored before stays.
        if (isSuccess() && responseData != null && !TextUtils.isEmpty(responseData.token)) {
            // ProtocolRequest reads this key back into the token header of each later request.
            UserSession.setUserKey(context, responseData.token);
        }
    }

    public static class Data {
        private UserInfo userInfo;
        private String token;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
