/*
 * The reply to a reported share from MoonShowListRequest.share; DeleteCommentResponse extends it,
 * so deleting a comment gives the same shape. responseData holds one Data with one Reward.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.Reward;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;

/** The reply to a reported share: the reward it earned, if any. */
public class RewardResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        /**
         * Null until set, so readers check it before use.
         */
        private Reward reward;

        public Reward getReward() {
            return reward;
        }

        public void setReward(Reward reward) {
            this.reward = reward;
        }
    }
}
