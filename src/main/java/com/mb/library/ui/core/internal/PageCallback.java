/*
 * Asked through loadPage to load the page with the given number.
 */
package com.mb.library.ui.core.internal;

public interface PageCallback {
    void loadPage(int page);
}
