package com.CalleTo.CalleTo.ProtocalProcess.api.deal;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean.DealCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.response.DealDetailResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.response.DealListResponse;
import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.cache.CacheFiles;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The deal API: pages of a category's deals, and one deal. */
public class DealListRequest extends ProtocolRequest {

    public DealListRequest(Context context) {
        super(context);
    }

    /**
     * A page of deals of category: page from 1; time, when not empty, asks for the deals published
     * at or before it (the next page after the last deal shown). isNew lists every category's
     * deals; needBetter adds the category's top banners. A first page's reply is cached under
     * cacheDir + category, where the list reads it back at its next start.
     */
    public void requestDeals(final String category, String time, final String page, boolean isNew, boolean needBetter,
                             final ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("time", time);
        params.put("page", page);
        params.put("new", isNew ? "1" : "0");
        params.put("better", needBetter ? "1" : "0");
        get("deal/list", params, DealListResponse.class, new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object extra) {
                listener.onResponse(response, extra);
            }

            @Override
            public void onCacheResponse(Object response, Object extra) {
                if ("1".equals(page) && CacheFiles.cacheDir != null) {
                    CacheFiles.writeBytes(CacheFiles.cacheDir, category,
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

    /** One deal; type "local" for a local deal. */
    public void requestDeal(String dealId, String type, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("id", dealId);
        params.put("type", type);
        get("deal/detail", params, DealDetailResponse.class, listener, extra);
    }

    /**
     * A comment on item id of a kind (type), or a reply to the comment replyTo: content is what is
     * shown, text what was typed. A guest's comment is sent anonymously.
     */
    public void writeComment(String type, String id, String content, String text, String replyTo,
                             ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("content", content);
        params.put("text", text);
        params.put("parentId", replyTo);
        params.put("anonymous", String.valueOf(!UserSession.isLoggedIn(context)));
        post("comment/add", params, DealCommentResponse.class, listener, extra);
    }
}
