package com.draleren.expressnews.home.callback;

/** The reply hooks of a list page that asks for its data itself (its base hands replies on). */
public interface ResponseListener {

    void onRequestSuccess(Object response, Object extra);

    void onRequestFailed(Object error, Object extra);
}
