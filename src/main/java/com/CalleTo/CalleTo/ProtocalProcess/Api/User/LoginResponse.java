/*
 * Carries the reply to a login or registration and turns it into a session. Once the reply is
 * parsed, a caller hands a Context to saveTokenIfValid, which stores the token as the user key and
 * marks the app as logged in.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Api.User;

import android.content.Context;
import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;

/** A login or registration: the user and the session token. */
public class LoginResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /** Keeps the session token, and so the logged-in state, when the reply carries one. */
    public void saveTokenIfValid(Context context) {
        // Both checks matter. A missing ResponseData, or a null or empty token, leaves the stored
        // session and the login flag as they were, so a failed reply does not log the user in.
        if (responseData != null && !TextUtils.isEmpty(responseData.getToken())) {
            UserSession.setUserKey(context, responseData.getToken());
            LanguageSettings.setLoggedIn(context, true);
        }
    }

    public static class ResponseData {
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
