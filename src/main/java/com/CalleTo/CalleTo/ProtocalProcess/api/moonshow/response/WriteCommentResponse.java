package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response;

/** The reply to writing a comment on a post or a subject: the stored comment and what it earned. */
public class WriteCommentResponse extends com.CalleTo.CalleTo.ProtocalProcess.api.comment.AddCommentResponse {
}
