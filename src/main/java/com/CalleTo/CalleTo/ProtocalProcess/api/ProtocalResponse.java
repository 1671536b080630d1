package com.CalleTo.CalleTo.ProtocalProcess.api;

/** A reply under the name the tag search and single-product screens use: the envelope, with its tips as the error. */
public class ProtocalResponse extends BaseResponse {

    public String getError() {
        return getTips();
    }
}
