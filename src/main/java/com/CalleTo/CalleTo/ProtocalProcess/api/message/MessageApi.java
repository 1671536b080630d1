package com.CalleTo.CalleTo.ProtocalProcess.api.message;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.CommonResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.message.response.MessageListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user's messages: comments and replies (no type), or one type ("like", "fan");
 * each page comes with the counts of new fans and likes. The user is the session's; the userId
 * argument is not sent.
 */
public class MessageApi extends ProtocolRequest {

    public MessageApi(Context context) {
        super(context);
    }

    public void getMessageList(Object userId, String page, String pageSize, ProtocolListener listener, Object extra) {
        getMessages(null, page, pageSize, listener, extra);
    }

    public void getMessages(String type, String page, String pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("message/list", params, MessageListResponse.class, listener, extra);
    }

    /** Deletes all the user's messages, new fans and likes included. */
    public void clearAll(Object userId, ProtocolListener listener, Object extra) {
        clearMessages(null, listener, extra);
    }

    public void clearMessages(String type, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        post("message/clear", params, CommonResponse.class, listener, extra);
    }
}
