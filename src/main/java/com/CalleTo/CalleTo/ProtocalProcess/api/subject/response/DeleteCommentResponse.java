package com.CalleTo.CalleTo.ProtocalProcess.api.subject.response;

import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.RewardResponse;

/** The reply to deleting a comment of a subject: the reward it took back, if any. */
public class DeleteCommentResponse extends RewardResponse {
}
