package com.mb.library.ui.core.internal;

/**
 * Receives the result of a request class's call (see ProtocolRequest). extra is the value the
 * caller passed with the call, handed back unchanged so one listener can tell its calls apart.
 */
public interface ProtocolListener {

    /**
     * The parsed reply, on the main thread. Replies whose result code is not 0 (such as 1004,
     * "log in again") arrive here too; the caller reads getResultCode() and getTips().
     */
    void onResponse(Object response, Object extra);

    /** A successful reply, on the request thread before onResponse, for the listener to cache. */
    default void onCacheResponse(Object response, Object extra) {
    }

    /**
     * The request got no parsable reply, on the main thread: error is the IOException, the HTTP
     * status (Integer) or the parse exception; ErrorMessages.getMessage(error) gives its text.
     */
    void onProtocolFailed(Object error, Object extra);
}
