package com.draleren.expressnews.home.listener;

/** The reply hooks of a list page: a reply (onResult) and a failed request (onRequestComplete). */
public interface ResponseListener {

    void onResult(Object response, Object extra);

    void onRequestComplete(Object error, Object extra);
}
