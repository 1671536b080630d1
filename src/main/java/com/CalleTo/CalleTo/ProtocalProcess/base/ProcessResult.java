package com.CalleTo.CalleTo.ProtocalProcess.base;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply of a call whose only answer is its result code (e.g. registering the push token). */
public class ProcessResult extends BaseResponse {
}
