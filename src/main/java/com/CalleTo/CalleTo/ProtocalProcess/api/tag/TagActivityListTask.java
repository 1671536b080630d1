/*
 * Issues two GET requests for tag lists, each with its own fresh map. requestFollowedTags goes to
 * tag/followed with FollowedTagsResponse, and requestList goes to tag/hot-list with the topic
 * package's TagListResponse. The followed list takes pageSize as an int and converts it, while the
 * hot list takes it as a string.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.tag;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.topic.response.TagListResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** Tag lists: the tags a user follows, the hot tags and activities. */
public class TagActivityListTask extends ProtocolRequest {

    public TagActivityListTask(Context context) {
        super(context);
    }

    public void requestFollowedTags(String userId, String page, int pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("page", page);
        // For example, a pageSize of 20 is sent as "20".
        params.put("pageSize", String.valueOf(pageSize));
        get("tag/followed", params, FollowedTagsResponse.class, listener, extra);
    }

    /** A page of the hot tags (type "tag") or hot activities ("activity"). */
    public void requestList(String type, String page, String pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        // Picks the list, and any value other than "tag" or "activity" goes out unchecked.
        params.put("type", type);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("tag/hot-list", params, TagListResponse.class, listener, extra);
    }
}
