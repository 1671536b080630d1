package com.CalleTo.CalleTo.ProtocalProcess.api.comment.response;

/** The reply to posting a comment on a subject; the same as the comment API's AddCommentResponse. */
public class PostCommentResponse extends com.CalleTo.CalleTo.ProtocalProcess.api.comment.AddCommentResponse {
}
