package com.mb.library.ui.core.internal;

/**
 * What a row adapter reports to its screen: the selected count, taps, long presses and replies on
 * the row at an index, a page change, an item to open. Each screen implements the ones its adapter
 * sends.
 */
public interface PhotoCountCallback {

    default void onSelectedCountChanged(Object selectedCount) {
    }

    default void onItemClick(int index) {
    }

    default void onItemSubClick(int index) {
    }

    default void onItemLongClick(int index) {
    }

    default void onReplyClick(int index) {
    }

    default void onPageChanged(int count) {
    }

    default void openItem(int index) {
    }
}
