/*
 * Carries the unread-counts reply: responseData holds a ResponseData whose counts are all Strings,
 * not numbers, plus a hasRedDot flag. Callers parse each count themselves and must handle null for
 * any count the reply left unset.
 */
package com.CalleTo.CalleTo.ProtocalProcess.request.notice.response;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** Unread counts: push alerts, new activities, messages, their total, new followers. */
public class MessageCountResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData {
        /**
         * Kept as a String, so a caller converting it to int, for example with Integer.parseInt,
         * gets a NumberFormatException on null or non-numeric text and must guard against it.
         */
        private String alertCount;
        private String newActivityCount;
        private String count;
        private String newMessageCount;
        private String newFollowed;
        /**
         * Defaults to false when not set, unlike the String counts, which default to null.
         */
        private boolean hasRedDot;

        public String getAlertCount() {
            return alertCount;
        }

        public void setAlertCount(String alertCount) {
            this.alertCount = alertCount;
        }

        public String getNewActivityCount() {
            return newActivityCount;
        }

        public void setNewActivityCount(String newActivityCount) {
            this.newActivityCount = newActivityCount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getNewMessageCount() {
            return newMessageCount;
        }

        public void setNewMessageCount(String newMessageCount) {
            this.newMessageCount = newMessageCount;
        }

        public String getNewFollowed() {
            return newFollowed;
        }

        public void setNewFollowed(String newFollowed) {
            this.newFollowed = newFollowed;
        }

        public boolean isHasRedDot() {
            return hasRedDot;
        }

        public void setHasRedDot(boolean hasRedDot) {
            this.hasRedDot = hasRedDot;
        }
    }
}
