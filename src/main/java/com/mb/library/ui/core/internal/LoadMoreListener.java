package com.mb.library.ui.core.internal;

/** Asks for the next page. */
public interface LoadMoreListener {
    void onLoadMore();
}
