package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply with a user-defined tag's products; no caller reads more than its result. */
public class UserDefinedTagInfoResponse extends BaseResponse {
}
