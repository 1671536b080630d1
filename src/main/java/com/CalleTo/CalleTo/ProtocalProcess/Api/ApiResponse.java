package com.CalleTo.CalleTo.ProtocalProcess.Api;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** A reply of the app's API read only for its result (code and tips). */
public class ApiResponse extends BaseResponse {
}
