/*
 * Receives a tap on a footer tip, passed with an int type.
 */
package com.mb.library.ui.core.internal;

public interface OnFooterTipClickListener {
    void onFooterTipClick(int type);
}
