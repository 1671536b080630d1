package com.CalleTo.CalleTo.ProtocalProcess.api.comment.response;

/** The reply to writing a guide comment; the same as the comment API's AddCommentResponse. */
public class AddCommentResponse extends com.CalleTo.CalleTo.ProtocalProcess.api.comment.AddCommentResponse {
}
