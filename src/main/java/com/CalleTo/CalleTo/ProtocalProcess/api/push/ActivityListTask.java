/*
 * Sends push-related POST requests through ProtocolRequest: one stores the device's push token,
 * and the other turns the hot-deal push on or off. Each method builds a fresh parameter map and
 * passes listener and extra unchanged to post.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.push;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.base.ProcessResult;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The user's push registration: the device's push token and the hot-deal push switch. */
public class ActivityListTask extends ProtocolRequest {

    public ActivityListTask(Context context) {
        super(context);
    }

    /** Registers the push service's token (type e.g. "jpush") for the logged-in user. */
    public void registerPushToken(String type, String token, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("token", token);
        // The token request names ProcessResult as its reply type, while the hot-push switch uses
        // plain BaseResponse.
        post("push/token", params, ProcessResult.class, listener, extra);
    }

    /**
     * Same arguments and effect as registerPushToken, under a second name.
     */
    public void execute(String type, String token, ProtocolListener listener, Object extra) {
        registerPushToken(type, token, listener, extra);
    }

    public void enableHotPush(ProtocolListener listener, Object extra) {
        setHotPush("1", listener, extra);
    }

    public void disableHotPush(ProtocolListener listener, Object extra) {
        setHotPush("0", listener, extra);
    }

    /**
     * Private, so enabled is only ever "1" (enableHotPush) or "0" (disableHotPush); both values go
     * to push/hot.
     */
    private void setHotPush(String enabled, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("enabled", enabled);
        post("push/hot", params, BaseResponse.class, listener, extra);
    }
}
