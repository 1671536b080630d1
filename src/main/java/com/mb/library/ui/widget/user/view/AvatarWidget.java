package com.mb.library.ui.widget.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A user's avatar.
 */
public class AvatarWidget extends FrameLayout {
    public AvatarWidget(Context context) {
        super(context);
    }

    public AvatarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
