package com.CalleTo.CalleTo.ProtocalProcess.api.comment;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ApiResult;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.List;

/**
 * CommentApi under the names the single-product and guide screens call: writing (answered as a
 * CommentWriteResult), liking, and a guide's comments as a flat list.
 */
public class CommentRequest extends CommentApi {

    public CommentRequest(Context context) {
        super(context);
    }

    public void writeComment(String type, String id, String content, String text, List<String> images, String parentId,
                             ProtocolListener listener, Object extra) {
        postComment(type, id, content, text, images, parentId, CommentWriteResult.class, listener, extra);
    }

    public void like(String type, String commentId, ProtocolListener listener, Object extra) {
        post("comment/like", likeParams(type, commentId), ApiResult.class, listener, extra);
    }

    public void unlike(String type, String commentId, ProtocolListener listener, Object extra) {
        post("comment/unlike", likeParams(type, commentId), ApiResult.class, listener, extra);
    }

    /** A page of a guide's comments, newest first (hot "true" for the most liked). */
    public void requestComments(String guideId, String hot, int page, int pageSize, ProtocolListener listener, Object extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "guide");
        params.put("id", guideId);
        params.put("hot", hot);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        get("comment/flat", params, com.CalleTo.CalleTo.ProtocalProcess.api.comment.response.CommentListResponse.class, listener, extra);
    }

    /** A comment on a guide, or a reply to parentId. */
    public void addComment(String guideId, String parentId, String content, String text, ProtocolListener listener, Object extra) {
        post("comment/add", writeParams("guide", guideId, content, text, null, parentId),
                com.CalleTo.CalleTo.ProtocalProcess.api.comment.response.AddCommentResponse.class, listener, extra);
    }
}
