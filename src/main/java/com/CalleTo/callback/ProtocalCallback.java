package com.CalleTo.callback;

import com.mb.library.ui.core.internal.ProtocolListener;

/**
 * A request's result in three callbacks: onSuccess for every parsed reply (the caller reads its
 * result code), onFailure when the server answered with an HTTP error status, onError when no
 * reply came (network or parse error).
 */
public interface ProtocalCallback extends ProtocolListener {

    void onSuccess(Object process, Object tag);

    void onFailure(Object process, Object tag);

    void onError(Object process, Object tag);

    @Override
    default void onResponse(Object response, Object extra) {
        onSuccess(response, extra);
    }

    @Override
    default void onProtocolFailed(Object error, Object extra) {
        if (error instanceof Integer) {
            onFailure(error, extra);
        } else {
            onError(error, extra);
        }
    }
}
