package com.CalleTo.CalleTo.ProtocalProcess.api.tag;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** Tag lists: the tags a user follows. */
public class TagActivityListTask extends ProtocolRequest {

    public TagActivityListTask(Context context) {
        super(context);
    }

    public void requestFollowedTags(String userId, String page, int pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", String.valueOf(pageSize));
        get("tag/followed", params, FollowedTagsResponse.class, listener, extra);
    }
}
