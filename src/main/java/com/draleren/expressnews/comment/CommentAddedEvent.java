package com.draleren.expressnews.comment;

/** Posted on the RxBus when the user has written a comment on the item dealId. */
public class CommentAddedEvent {

    private final String dealId;

    public CommentAddedEvent(String dealId) {
        this.dealId = dealId;
    }

    public String getDealId() {
        return dealId;
    }
}
