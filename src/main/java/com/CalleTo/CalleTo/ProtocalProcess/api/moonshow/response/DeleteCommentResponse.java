package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response;

import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.RewardResponse;

/** The reply to deleting a comment of a post: the reward it took back, if any. */
public class DeleteCommentResponse extends RewardResponse {
}
