/*
 * Reply of TagActivityListTask.requestList. responseData nests a Serializable Data whose single
 * list holds TopicItem entries.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.topic.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.topic.TopicItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** A page of hot tags or hot activities. */
public class TagListResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        /**
         * The same list field serves hot tags and hot activities, whichever type was asked for.
         */
        private List<TopicItem> hottopics;

        public List<TopicItem> getHottopics() {
            return hottopics;
        }

        public void setHottopics(List<TopicItem> hottopics) {
            this.hottopics = hottopics;
        }
    }
}
