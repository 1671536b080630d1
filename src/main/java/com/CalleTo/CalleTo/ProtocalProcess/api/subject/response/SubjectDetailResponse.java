/*
 * A BaseResponse whose responseData nests a Data holding the subject and its first comments. Data
 * is Serializable, so it can travel in a Bundle if Subject and Comment serialize too.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.subject.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.subject.Subject;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** A subject and the first page of its comments. */
public class SubjectDetailResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        private Subject subject;
        /**
         * Only the first page of comments; SubjectApi.getComments or SubjectCommentApi.requestList
         * can fetch later ones.
         */
        private List<Comment> comments;

        public Subject getSubject() {
            return subject;
        }

        public void setSubject(Subject subject) {
            this.subject = subject;
        }

        public List<Comment> getComments() {
            return comments;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }
    }
}
