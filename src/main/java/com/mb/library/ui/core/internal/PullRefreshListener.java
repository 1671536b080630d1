package com.mb.library.ui.core.internal;

/** A pull-to-refresh host driven by its list: start, finish, cache shown, list at its top. */
public interface PullRefreshListener {
    void startRefresh();

    void onRefreshFinished();

    void onCachedDataShown();

    void setAtTop(boolean atTop);
}
