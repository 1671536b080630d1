/*
 * Reply type of TagActivityListTask.requestFollowedTags. responseData nests a ResponseData whose
 * tags are an ArrayList of TagModel.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.tag;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of the tags a user follows. */
public class FollowedTagsResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Not Serializable, unlike TagListResponse.Data.
     */
    public static class ResponseData {
        private ArrayList<TagModel> tags;

        public ArrayList<TagModel> getTags() {
            return tags;
        }

        public void setTags(ArrayList<TagModel> tags) {
            this.tags = tags;
        }
    }
}
