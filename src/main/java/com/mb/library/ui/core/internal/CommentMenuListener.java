package com.mb.library.ui.core.internal;

import android.view.View;

/** Asks for the menu (copy, reply...) of the comment at a position, shown at anchor. */
public interface CommentMenuListener {
    void onShowCommentMenu(int position, View anchor);
}
