package com.draleren.expressnews.local.comment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentItem;

/** What a comment row's buttons ask of its screen; position is the row's position in the list. */
public interface CommentActionListener {

    /** A tap on a comment or reply (answer it) or on a group's "more replies" row. */
    void onReplyClick(int position, CommentItem item);

    void onLikeClick(int position, CommentItem item);

    /** Folds a group's loaded replies back. */
    void collapseReplies(int position, CommentItem item);

    void onAuthorClick(int position, CommentItem item);
}
