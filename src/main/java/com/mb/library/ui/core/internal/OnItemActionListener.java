package com.mb.library.ui.core.internal;

/** Taps on a comment row: its author, or the comment (to reply); position of the group, index of the item. */
public interface OnItemActionListener {
    void onAuthorClick(int position, int itemIdx);

    void onCommentClick(int position, int itemIdx);
}
