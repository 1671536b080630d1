/*
 * Receives a click on a footer, passed with an int dir.
 */
package com.mb.library.ui.core.internal;

public interface FooterClickListener {
    void onFooterClick(int dir);
}
