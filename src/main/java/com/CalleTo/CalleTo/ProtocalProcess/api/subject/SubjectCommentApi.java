/*
 * Sends the same subject comment requests as SubjectApi, with the same paths and fields. The list
 * and write replies here name the moonshow response types, and deletion names
 * DeleteSubjectComment.DeleteResponse. writeParams is static and package-private, and SubjectApi
 * builds its write request with it too.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.subject;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.CommentListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.WriteCommentResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The comments of a subject as the comment list reads them: pages, write, delete. */
public class SubjectCommentApi extends ProtocolRequest {

    public SubjectCommentApi(Context context) {
        super(context);
    }

    /**
     * Builds inline the same three keys that SubjectApi.getComments sends; page and pageSize stay
     * strings.
     */
    public void requestList(String id, String page, String pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("subjectId", id);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("subject/comment/list", params, CommentListResponse.class, listener, extra);
    }

    public void requestWrite(String id, String replyId, String content, ProtocolListener listener, Object extra) {
        // The reply is typed as WriteCommentResponse, where SubjectApi.postComment names
        // PostCommentResponse for the same path.
        post("subject/comment/write", writeParams(id, replyId, content), WriteCommentResponse.class, listener, extra);
    }

    public void requestDelete(String commentId, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        // Sends only commentId, as SubjectApi.deleteComment does.
        post("subject/comment/delete", params, DeleteSubjectComment.DeleteResponse.class, listener, extra);
    }

    /**
     * replyId maps to the replyTo key, and all three values are put as given, null included.
     */
    static Map<String, String> writeParams(String id, String replyId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("subjectId", id);
        params.put("replyTo", replyId);
        params.put("content", content);
        return params;
    }
}
