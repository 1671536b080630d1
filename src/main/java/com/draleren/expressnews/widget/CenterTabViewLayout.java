/*
 * A LinearLayout with only the two standard constructors, so it can be inflated from XML; it adds
 * no behaviour of its own.
 */
package com.draleren.expressnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab whose content is centred.
 */
public class CenterTabViewLayout extends LinearLayout {
    public CenterTabViewLayout(Context context) {
        super(context);
    }

    public CenterTabViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
