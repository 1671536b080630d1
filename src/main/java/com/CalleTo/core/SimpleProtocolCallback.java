package com.CalleTo.core;

/** A ProtocolCallback whose reply goes on to onProtocolResult; callers override what they need. */
public class SimpleProtocolCallback implements ProtocolCallback {

    @Override
    public void onProtocolResponse(Object data, Object tag) {
        onProtocolResult(data, tag);
    }

    @Override
    public void onProtocolResult(Object data, Object tag) {
    }

    @Override
    public void onProtocolError(Object data, Object tag) {
    }
}
