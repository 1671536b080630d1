package com.CalleTo.CalleTo.ProtocalProcess.api;

/** The reply of a delete: its result code says whether the item was removed. */
public class DeleteResult extends BaseResponse {
}
