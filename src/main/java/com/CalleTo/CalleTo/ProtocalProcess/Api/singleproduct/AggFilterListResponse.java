package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply with an aggregate page's filtered list; no caller reads more than its result. */
public class AggFilterListResponse extends BaseResponse {
}
