package com.mb.library.ui.core.internal;

/** A child view telling the activity whether its slide-back fling may take the gesture. */
public interface OnRequestAllowActivityFlingListener {
    void requestAllowActivityFling(boolean allow);
}
