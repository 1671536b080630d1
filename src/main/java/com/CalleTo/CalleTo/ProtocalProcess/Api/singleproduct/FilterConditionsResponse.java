package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply with the filter conditions of a list; no caller reads more than its result. */
public class FilterConditionsResponse extends BaseResponse {
}
