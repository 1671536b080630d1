package com.mb.library.ui.core.internal;

/** Told of a list adapter's loading. */
public interface OnLoadListener {
}
