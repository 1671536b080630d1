package com.CalleTo.CalleTo.ProtocalProcess.api.account;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.account.response.LoginResponse;
import com.CalleTo.base.ResultCallback;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with the test account of a server environment. The environment's config (its mode and
 * account) is the reply of CONFIG_PATH, kept in the reply cache.
 */
public class FavoriteRequest extends ProtocolRequest {

    public static final String CONFIG_PATH = "config/favorite";

    public FavoriteRequest(Context context) {
        super(context);
    }

    /** Logs in with the config's account; the LoginResponse (or the error) goes to callback. */
    public void submit(FavoriteServerConfig config, ResultCallback callback, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("email", config.email);
        params.put("password", config.password);
        post("user/login", params, LoginResponse.class, new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object tag) {
                callback.onResult(response, tag);
            }

            @Override
            public void onProtocolFailed(Object error, Object tag) {
                callback.onResult(error, tag);
            }
        }, extra);
    }

    /** A server environment: its mode (the host's second label, e.g. "it3") and its test account. */
    public static class FavoriteServerConfig {
        public String mode;
        public String email;
        public String password;

        public String getMode() {
            return mode;
        }
    }
}
