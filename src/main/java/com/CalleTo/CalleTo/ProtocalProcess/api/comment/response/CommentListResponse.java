/*
 * Reply of CommentRequest.requestComments: a page of comments as a flat list, plus the total. It
 * is unlike the grouped CommentListResponse in the comment package.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.comment.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of comments as a flat list, with the total number of comments. */
public class CommentListResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data {
        /**
         * total is an int, so a missing total reads as 0. With pageSize 20 and total 45, pages 1
         * to 3 cover every comment.
         */
        private int total;
        private ArrayList<Comment> comments;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<Comment> getComments() {
            return comments;
        }

        public void setComments(ArrayList<Comment> comments) {
            this.comments = comments;
        }
    }
}
