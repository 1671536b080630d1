/*
 * Holds the reply of MessageApi's list call as Data. Data has the message items and two counts.
 * The wrapper only stores and returns Data, and no field has a default, so the messages list may
 * be null when the reply omits it.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.message.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.message.MessageItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** A page of the user's messages, with the counts of new fans and new likes. */
public class MessageListResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data {
        private List<MessageItem> messages;
        /**
         * Both counts are kept as Strings, so a caller converts them to numbers itself and must
         * allow for null when the reply leaves them out.
         */
        private String fanNum;
        private String likeNum;

        public List<MessageItem> getMessages() {
            return messages;
        }

        public void setMessages(List<MessageItem> messages) {
            this.messages = messages;
        }

        public String getFanNum() {
            return fanNum;
        }

        public void setFanNum(String fanNum) {
            this.fanNum = fanNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }
    }
}
