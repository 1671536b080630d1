/*
 * Reply types for writing a comment: MoonShowListRequest.writeComment parses its reply into
 * Result, whose responseData holds one Data with the stored comment and the RewardInfo it earned.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.RewardInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;

/** Replies about a post's comments. */
public class CommentResponse {

    /** The reply to a written comment: the stored comment and the reward it earned. */
    public static class Result extends BaseResponse {

        /**
         * Null until set; callers reach both the comment and the reward through it.
         */
        private Data responseData;

        public Data getResponseData() {
            return responseData;
        }

        public void setResponseData(Data responseData) {
            this.responseData = responseData;
        }
    }

    public static class Data implements Serializable {
        private Comment comment;
        /**
         * A RewardInfo, unlike the Reward that RewardResponse carries for shares and deleted
         * comments.
         */
        private RewardInfo reward;

        public Comment getComment() {
            return comment;
        }

        public void setComment(Comment comment) {
            this.comment = comment;
        }

        public RewardInfo getReward() {
            return reward;
        }

        public void setReward(RewardInfo reward) {
            this.reward = reward;
        }
    }
}
