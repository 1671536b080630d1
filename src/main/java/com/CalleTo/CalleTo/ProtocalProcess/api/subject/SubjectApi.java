/*
 * Wraps the subject endpoints of ProtocolRequest: detail and comment list go by GET, while comment
 * write, comment delete and favourite add or remove go by POST. Most calls start from subject(id),
 * which gives a fresh map keyed subjectId, so adding page fields never touches another call's map.
 * Writing reuses SubjectCommentApi.writeParams, so both classes send identical fields to
 * subject/comment/write. The replies here use the comment.response types and
 * DeleteCommentResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.subject;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.response.CommentListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.response.PostCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.subject.response.DeleteCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.subject.response.SubjectDetailResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** A subject (a curated guide): its detail, its comments (pages, write, delete), favourite. */
public class SubjectApi extends ProtocolRequest {

    public SubjectApi(Context context) {
        super(context);
    }

    /**
     * Sends only subjectId; the reply type bundles the subject with its first comments.
     */
    public void getSubjectDetail(String id, ProtocolListener listener, Object extra) {
        get("subject/detail", subject(id), SubjectDetailResponse.class, listener, extra);
    }

    /**
     * page and pageSize are strings put as given, for example "1" and "20". Nothing checks that
     * they are numbers.
     */
    public void getComments(String id, String page, String pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = subject(id);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("subject/comment/list", params, CommentListResponse.class, listener, extra);
    }

    /** A comment on the subject, or a reply to its comment replyId (else empty). */
    public void postComment(String id, String replyId, String content, ProtocolListener listener, Object extra) {
        // replyId goes out under the key replyTo, and content is sent unchanged.
        post("subject/comment/write", SubjectCommentApi.writeParams(id, replyId, content), PostCommentResponse.class, listener, extra);
    }

    /**
     * Sends only the comment's id, with no subjectId.
     */
    public void deleteComment(String commentId, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        post("subject/comment/delete", params, DeleteCommentResponse.class, listener, extra);
    }

    /**
     * Both favourite calls send only subjectId and name plain BaseResponse as the reply type.
     */
    public void addFavorite(String id, ProtocolListener listener, Object extra) {
        post("subject/favorite/add", subject(id), BaseResponse.class, listener, extra);
    }

    public void removeFavorite(String id, ProtocolListener listener, Object extra) {
        post("subject/favorite/remove", subject(id), BaseResponse.class, listener, extra);
    }

    /**
     * Returns a new HashMap on each call, so callers may add keys to it freely.
     */
    private static Map<String, String> subject(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("subjectId", id);
        return params;
    }
}
