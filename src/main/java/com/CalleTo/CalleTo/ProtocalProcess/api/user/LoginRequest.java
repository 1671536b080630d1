/*
 * Sends the login call and describes its reply. login puts the email and password into a map and
 * posts them to user/login with Response as the reply class. The listener then reads
 * getResponseData(), whose Data pairs the UserInfo with the session token string.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.user;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The user API's login: email and password; the reply holds the user and the session token. */
public class LoginRequest extends ProtocolRequest {

    public LoginRequest(Context context) {
        super(context);
    }

    public void login(String email, String password, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("password", password);
        // Goes through the inherited post; the result reaches the listener along with extra, which
        // this class passes on without reading.
        post("user/login", params, Response.class, listener, extra);
    }

    public static class Response extends BaseResponse {
        private Data responseData;

        public Data getResponseData() {
            return responseData;
        }

        public void setResponseData(Data responseData) {
            this.responseData = responseData;
        }
    }

    /**
     * Both fields stay null until set, so a caller storing the session checks token before using
     * it.
     */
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
