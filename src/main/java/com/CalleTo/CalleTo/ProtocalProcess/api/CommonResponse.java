package com.CalleTo.CalleTo.ProtocalProcess.api;

/** A reply with no data besides its result. */
public class CommonResponse extends BaseResponse {
}
