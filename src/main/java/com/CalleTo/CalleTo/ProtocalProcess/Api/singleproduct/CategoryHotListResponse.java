package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply with a category's hot ranking; no caller reads more than its result. */
public class CategoryHotListResponse extends BaseResponse {
}
