package com.CalleTo.base;

/** A request's outcome in one callback: the parsed reply, or the error when none came. */
public interface ResultCallback {

    void onResult(Object result, Object extra);
}
