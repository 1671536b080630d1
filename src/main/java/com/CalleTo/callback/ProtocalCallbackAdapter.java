package com.CalleTo.callback;

/** A ProtocalCallback that ignores every result; callers override the callbacks they need. */
public class ProtocalCallbackAdapter implements ProtocalCallback {

    @Override
    public void onSuccess(Object process, Object tag) {
    }

    @Override
    public void onFailure(Object process, Object tag) {
    }

    @Override
    public void onError(Object process, Object tag) {
    }
}
