/*
 * A BaseResponse whose responseData holds a single int, shareNum, inside a nested ResponseData.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.share;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** Reply to a share report: the item's share count after it. */
public class ShareResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData {
        /**
         * Stays 0 when unset, so 0 can mean either no shares or no value.
         */
        private int shareNum;

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }
    }
}
