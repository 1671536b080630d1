package com.CalleTo.CalleTo.ProtocalProcess.Api;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply to a log upload (impressions, favourites): its result only. */
public class LogResponse extends BaseResponse {
}
