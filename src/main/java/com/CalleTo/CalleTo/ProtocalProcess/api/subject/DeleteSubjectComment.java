package com.CalleTo.CalleTo.ProtocalProcess.api.subject;

import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.RewardResponse;

/** Deleting a comment of a subject (SubjectCommentApi.requestDelete). */
public class DeleteSubjectComment {

    /** The reply: the reward the deletion took back, if any. */
    public static class DeleteResponse extends RewardResponse {
    }
}
