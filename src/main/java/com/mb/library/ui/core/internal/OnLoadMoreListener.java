/*
 * Another name for LoadMoreListener; a single onLoadMore() call asks for the next page.
 */
package com.mb.library.ui.core.internal;

public interface OnLoadMoreListener extends LoadMoreListener {
}
