/*
 * A LinearLayout subclass that adds nothing; both constructors pass the context and any XML
 * attributes straight to LinearLayout.
 */
package com.mb.library.ui.widget.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row holding a user's name and level.
 */
public class UserNameInfoContainer extends LinearLayout {
    public UserNameInfoContainer(Context context) {
        super(context);
    }

    public UserNameInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
