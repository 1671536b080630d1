/*
 * One page of comments, the reply MoonShowCommentApi.requestList parses into, in a Data wrapper
 * that holds the count and the page's comments.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** One page of the comments of a post or a subject, and how many it has (commentNum, as text). */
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
         * The count arrives as text, so a caller that needs a number parses it, such as "12" to
         * 12, and guards against null or non-digit text, which Integer.parseInt rejects.
         */
        private String commentNum;
        private List<Comment> comments;

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        /**
         * Null until set.
         */
        public List<Comment> getComments() {
            return comments;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }
    }
}
