/*
 * Receives a chosen tab by index, with its title id and a force-scroll flag.
 */
package com.mb.library.ui.core.internal;

public interface OnTabSelectListener {
    void onTabSelected(int index, String titleId, boolean forceScroll);
}
