package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply with the home page's section order; no caller reads more than its result. */
public class HomeOrderResponse extends BaseResponse {
}
