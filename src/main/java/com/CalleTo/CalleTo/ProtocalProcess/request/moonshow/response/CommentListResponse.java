/*
 * Reply of the comment list: responseData holds a Data with commentNum, the post's whole count,
 * and comments, one page of Comment objects. Data is Serializable.
 */
package com.CalleTo.CalleTo.ProtocalProcess.request.moonshow.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** One page of a post's comments, newest first, and how many the post has. */
public class CommentListResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        /**
         * commentNum can exceed comments.size(), since the list is only one page; use it, not the
         * list size, for the post's total.
         */
        private int commentNum;
        private List<Comment> comments;

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public List<Comment> getComments() {
            return comments;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }
    }
}
