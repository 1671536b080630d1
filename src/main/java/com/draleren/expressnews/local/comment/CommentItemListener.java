package com.draleren.expressnews.local.comment;

import android.view.View;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentRow;

/** What a row of the comment preview list asks of its screen (see CommentActionListener). */
public interface CommentItemListener {

    void onReplyClick(int position, CommentRow row);

    void onLikeClick(int position, CommentRow row);

    void collapseReplies(int position, CommentRow row);

    void onAuthorClick(int position, CommentRow row);

    /** A long press on a row: its copy menu at view. */
    void showCommentMenu(int position, View view);
}
