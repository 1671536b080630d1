package com.draleren.expressnews.comment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentItem;

/** Posted on the RxBus when the user likes or unlikes a comment. */
public class CommentLikeEvent {

    private CommentItem comment;
    private boolean liked;

    public CommentItem getComment() {
        return comment;
    }

    public void setComment(CommentItem comment) {
        this.comment = comment;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
