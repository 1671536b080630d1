package com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean;

import com.CalleTo.CalleTo.ProtocalProcess.api.comment.AddCommentResponse;

/** The reply to writing a deal comment; the same as the comment API's AddCommentResponse. */
public class DealCommentResponse extends AddCommentResponse {
}
