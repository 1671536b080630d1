/*
 * Receives a position through onChangeScrollTo when the scroll is to change.
 */
package com.mb.library.ui.core.internal;

public interface OnChangeViewpagerScrollListener {
    void onChangeScrollTo(int position);
}
