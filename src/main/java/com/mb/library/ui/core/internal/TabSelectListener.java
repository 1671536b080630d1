/*
 * Receives the id of the selected tab through onTabSelected.
 */
package com.mb.library.ui.core.internal;

public interface TabSelectListener {
    void onTabSelected(int tabId);
}
