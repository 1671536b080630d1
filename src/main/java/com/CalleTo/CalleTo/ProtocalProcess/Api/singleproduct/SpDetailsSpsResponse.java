package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply with the products related to a detail; no caller reads more than its result. */
public class SpDetailsSpsResponse extends BaseResponse {
}
