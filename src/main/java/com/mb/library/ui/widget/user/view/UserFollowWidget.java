package com.mb.library.ui.widget.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Follow button of a user.
 */
public class UserFollowWidget extends FrameLayout {
    public UserFollowWidget(Context context) {
        super(context);
    }

    public UserFollowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
