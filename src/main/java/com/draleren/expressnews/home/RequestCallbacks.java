package com.draleren.expressnews.home;

/** Callbacks of the screens' requests. */
public class RequestCallbacks {

    /** A reply, with the tag the request was sent with. */
    public interface ResponseListener {
        void onRequestResult(Object result, Object tag);
    }
}
