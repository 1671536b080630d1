/*
 * Reply to comment/add: responseData carries the saved comment and what it earned.
 * CommentWriteResult, PostCommentResponse and the AddCommentResponse in the response package all
 * extend this class, so they share its shape.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.comment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.Reward;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply to writing a comment: the stored comment and what it earned. */
public class AddCommentResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    /**
     * Both fields sit inside Data, so a null responseData hides both the comment and the reward.
     */
    public static class Data {
        private Comment comment;
        /**
         * reward is a separate field from comment and can stay null while comment is set, so check
         * it on its own.
         */
        private Reward reward;

        public Comment getComment() {
            return comment;
        }

        public void setComment(Comment comment) {
            this.comment = comment;
        }

        public Reward getReward() {
            return reward;
        }

        public void setReward(Reward reward) {
            this.reward = reward;
        }
    }
}
