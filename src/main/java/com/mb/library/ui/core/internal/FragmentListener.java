package com.mb.library.ui.core.internal;

/** A page fragment told when its tab is shown or hidden. */
public interface FragmentListener {
    void onTabVisibilityChanged(boolean visible);
}
