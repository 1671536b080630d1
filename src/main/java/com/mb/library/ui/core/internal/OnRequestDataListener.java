package com.mb.library.ui.core.internal;

/** A screen's request results by tag, and the loading state of its list. */
public interface OnRequestDataListener {
    void onRequestResult(Object result, Object tag);

    void onRequestError(Object error, Object tag);

    void loadingChanged(int state);

    void refreshView();
}
