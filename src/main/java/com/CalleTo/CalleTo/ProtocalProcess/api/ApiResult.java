package com.CalleTo.CalleTo.ProtocalProcess.api;

/** A reply that carries no data, only its result (code and tips). */
public class ApiResult extends BaseResponse {
}
