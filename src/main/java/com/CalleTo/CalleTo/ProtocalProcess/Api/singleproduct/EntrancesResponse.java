package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply with the entrances of the single-product home; no caller reads more than its result. */
public class EntrancesResponse extends BaseResponse {
}
