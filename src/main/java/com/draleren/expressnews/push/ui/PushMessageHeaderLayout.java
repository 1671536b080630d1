/*
 * A LinearLayout subclass with just the code constructor and the XML constructor that layout
 * inflation uses, adding no behavior of its own.
 */
package com.draleren.expressnews.push.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Header of the push message list.
 */
public class PushMessageHeaderLayout extends LinearLayout {
    public PushMessageHeaderLayout(Context context) {
        super(context);
    }

    public PushMessageHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
