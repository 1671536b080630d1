package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply with the number of products matching the conditions; no caller reads more than its result. */
public class ConditionsSpCountResponse extends BaseResponse {
}
