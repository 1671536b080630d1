package com.CalleTo.listener;

import com.mb.library.ui.core.internal.ProtocolListener;

/**
 * A request's result: onResponse gets every parsed reply, onFailure an HTTP error status,
 * onError a network or parse error. handleResponse is where the listener reads a reply.
 */
public interface ResponseListener extends ProtocolListener {

    void handleResponse(Object response, Object error);

    void onFailure(Object response, Object error);

    void onError(Object error);

    @Override
    default void onProtocolFailed(Object error, Object extra) {
        if (error instanceof Integer) {
            onFailure(error, extra);
        } else {
            onError(error);
        }
    }
}
