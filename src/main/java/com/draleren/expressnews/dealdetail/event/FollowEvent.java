package com.draleren.expressnews.dealdetail.event;

/** Posted on the RxBus when the logged-in user follows or unfollows a user. */
public class FollowEvent {

    private final String userId;
    private final boolean followed;

    public FollowEvent(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
