package com.draleren.expressnews.home;

/** Callbacks of the home pages. */
public final class HomeCallbacks {

    private HomeCallbacks() {
    }

    /** The reply hooks of a page: a reply and a failed request. */
    public interface ResponseListener {

        void onRequestSuccess(Object response, Object extra);

        void onRequestFailed(Object error, Object extra);
    }
}
