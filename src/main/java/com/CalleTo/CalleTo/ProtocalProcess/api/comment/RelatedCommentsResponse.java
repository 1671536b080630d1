/*
 * Reply of CommentApi.loadRelatedComments: one page of a group's replies together with the group's
 * own comment.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.comment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of a group's replies, with the group's own comment (oriComment). */
public class RelatedCommentsResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data {
        /**
         * oriComment is the group's own comment, so a screen can show it above the replies without
         * a second request.
         */
        private Comment oriComment;
        /**
         * related holds only this page of replies, and later pages come from further calls with a
         * higher page value.
         */
        private ArrayList<Comment> related;

        public Comment getOriComment() {
            return oriComment;
        }

        public void setOriComment(Comment oriComment) {
            this.oriComment = oriComment;
        }

        public ArrayList<Comment> getRelated() {
            return related;
        }

        public void setRelated(ArrayList<Comment> related) {
            this.related = related;
        }
    }
}
