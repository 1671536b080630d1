/*
 * Holds one page of disclosures as a BaseResponse subclass. Reading goes from responseData to
 * ResponseData, then to the item list and a Statistics object. Every field stays null or zero
 * until set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.profile.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DisclosureItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of disclosures, with the list's total and the user's counts by review state. */
public class DisclosureListResponse extends BaseResponse {

    /**
     * Null until set, so reading through it with no check throws NullPointerException when it is
     * unset.
     */
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData implements Serializable {
        /**
         * Counts the whole list, not this page, so it can exceed the size of data.
         */
        private int totalPosts;
        private Statistics statistics;
        /**
         * The getter hands out this same ArrayList, so a caller's changes to it show here too.
         */
        private ArrayList<DisclosureItem> data;

        public int getTotalPosts() {
            return totalPosts;
        }

        public void setTotalPosts(int totalPosts) {
            this.totalPosts = totalPosts;
        }

        public Statistics getStatistics() {
            return statistics;
        }

        public void setStatistics(Statistics statistics) {
            this.statistics = statistics;
        }

        public ArrayList<DisclosureItem> getData() {
            return data;
        }

        public void setData(ArrayList<DisclosureItem> data) {
            this.data = data;
        }
    }

    /** How many of the user's disclosures are in review, published and rejected. */
    public static class Statistics implements Serializable {
        /**
         * Public int fields with no accessors; each stays 0 when never assigned.
         */
        public int nonreviewed;
        public int published;
        public int block;
    }
}
