package com.CalleTo.CalleTo.ProtocalProcess.api.forum;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.response.ForumListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.response.ListResponse;
import com.alibaba.fastjson.JSON;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.cache.CacheFiles;

import java.nio.charset.StandardCharsets;

import java.util.HashMap;
import java.util.Map;

/** The community forum API: the hub (banners, forums, hot threads) and a forum's posts. */
public class ForumRequest extends ProtocolRequest {

    public ForumRequest(Context context) {
        super(context);
    }

    /**
     * The hub: banners, the forums of the comma-separated fids and the hot threads. A good reply
     * is kept as the cache file BBS_FORUM, which the hub shows first on its next start.
     */
    public void request(String fids, final ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("fids", fids);
        get("forum/list", params, ForumListResponse.class, new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object extra) {
                listener.onResponse(response, extra);
            }

            @Override
            public void onCacheResponse(Object response, Object extra) {
                if (CacheFiles.cacheDir != null) {
                    CacheFiles.writeBytes(CacheFiles.cacheDir, "BBS_FORUM",
                            JSON.toJSONString(response).getBytes(StandardCharsets.UTF_8));
                }
                listener.onCacheResponse(response, extra);
            }

            @Override
            public void onProtocolFailed(Object error, Object extra) {
                listener.onProtocolFailed(error, extra);
            }
        }, extra);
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
