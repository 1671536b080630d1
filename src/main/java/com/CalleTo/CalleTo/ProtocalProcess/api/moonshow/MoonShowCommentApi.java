/*
 * Builds the requests for a post's comments: each method fills a string map of parameters and
 * hands it, with the reply class and the caller's listener and extra, to ProtocolRequest's get or
 * post. Listing uses get, while writing and deleting use post. MoonShowListRequest reaches the
 * same three paths but parses the replies into other classes.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.CommentListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.DeleteCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.WriteCommentResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The comments of a post as the comment list reads them: pages, write (or reply), delete. */
public class MoonShowCommentApi extends ProtocolRequest {

    public MoonShowCommentApi(Context context) {
        super(context);
    }

    /**
     * page and pageSize go out as given, so the caller formats them as text, such as "1" and "20".
     */
    public void requestList(String postId, String page, String pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", postId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("moonshow/comment/list", params, CommentListResponse.class, listener, extra);
    }

    public void requestWrite(String postId, String replyTo, String content, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", postId);
        // A null replyTo is still put in the map, since HashMap keeps null values.
        params.put("replyTo", replyTo);
        params.put("content", content);
        post("moonshow/comment/write", params, WriteCommentResponse.class, listener, extra);
    }

    public void requestDelete(String commentId, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        // DeleteCommentResponse extends RewardResponse, so this reply carries a Reward.
        post("moonshow/comment/delete", params, DeleteCommentResponse.class, listener, extra);
    }
}
