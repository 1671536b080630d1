package com.draleren.expressnews.home;

/** Callbacks of the pages that ask the API for their data. */
public final class ProtocolCallbacks {

    private ProtocolCallbacks() {
    }

    /** The reply hook of a page. */
    public interface ResponseListener {

        void onRequestResult(Object response, Object extra);
    }
}
