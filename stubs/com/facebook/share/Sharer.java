/* Stand-in for the Facebook SDK's Sharer; see com.facebook.FacebookCallback. */
package com.facebook.share;

public interface Sharer {

    /** What a finished share reports. */
    class Result {
    }
}
