package com.mb.library.ui.core.internal;

/** A request's reply (response, tag) or its failure (error, tag). */
public interface RequestCallback {
    void onResponse(Object response, Object tag);

    void onRequestError(Object error, Object tag);
}
