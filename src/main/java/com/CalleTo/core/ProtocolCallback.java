package com.CalleTo.core;

import com.mb.library.ui.core.internal.ProtocolListener;

/**
 * A request listener with the callback names onProtocolResponse (the reply), onProtocolResult
 * and onProtocolError (no parsable reply).
 */
public interface ProtocolCallback extends ProtocolListener {

    void onProtocolResponse(Object data, Object tag);

    void onProtocolResult(Object data, Object tag);

    void onProtocolError(Object data, Object tag);

    @Override
    default void onResponse(Object response, Object extra) {
        onProtocolResponse(response, extra);
    }

    @Override
    default void onProtocolFailed(Object error, Object extra) {
        onProtocolError(error, extra);
    }
}
