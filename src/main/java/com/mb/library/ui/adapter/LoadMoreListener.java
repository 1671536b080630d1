package com.mb.library.ui.adapter;

/** Asked for the next page when a list reaches its end. */
public interface LoadMoreListener extends com.mb.library.ui.core.internal.LoadMoreListener {
}
