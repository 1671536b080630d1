/*
 * Wraps a list of Author users in a BaseResponse reply under responseData; Data implements
 * Serializable, and its users list is an ArrayList.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.user.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/** A list of users (the top authors, the sharers of a post). */
public class UserListResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        /**
         * Null until set; for the caller, a missing list and an empty list are different cases.
         */
        private ArrayList<Author> users;

        public ArrayList<Author> getUsers() {
            return users;
        }

        public void setUsers(ArrayList<Author> users) {
            this.users = users;
        }
    }
}
