package com.CalleTo.CalleTo.ProtocalProcess.request.article.response;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

/** The reply to deleting an article: its result only. */
public class DeleteResponse extends BaseResponse {
}
