package com.CalleTo.callback;

/** Results of a content action (favourite, like ...): success, favourite change, empty, error. */
public interface ProtocolListener {

    void onSuccess(Object response, Object extra);

    void onFavoriteResult(Object response, Object extra);

    void onEmpty(Object response);

    void onError(Object error, Object extra);
}
