package com.CalleTo.CalleTo.ProtocalProcess.api.forum;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.response.ForumListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.response.ListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The community forum API: the hub (banners, forums, hot threads) and a forum's posts. */
public class ForumRequest extends ProtocolRequest {

    public ForumRequest(Context context) {
        super(context);
    }

    /** The hub: banners, the forums of the comma-separated fids and the hot threads. */
    public void request(String fids, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("fids", fids);
        get("forum/list", params, ForumListResponse.class, listener, extra);
    }

    /** A page (from 1) of posts, by forum, tag (or keyword) and city. */
    public void request(String page, String keyword, String type, String fid, String cityId,
                        ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("type", type);
        params.put("fid", fid == null ? "" : fid);
        params.put("cityId", cityId == null ? "" : cityId);
        get("forum/posts", params, ListResponse.class, listener, extra);
    }
}
