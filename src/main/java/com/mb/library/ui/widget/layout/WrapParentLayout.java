/*
 * A LinearLayout subclass with no behavior of its own; its two constructors hand the context and
 * XML attributes straight to LinearLayout.
 */
package com.mb.library.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout of wrapped child views.
 */
public class WrapParentLayout extends LinearLayout {
    public WrapParentLayout(Context context) {
        super(context);
    }

    public WrapParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
