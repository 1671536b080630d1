package com.CalleTo.CalleTo.ProtocalProcess.api.comment;

/** The reply to CommentRequest.writeComment; the same as AddCommentResponse. */
public class CommentWriteResult extends AddCommentResponse {
}
