/*
 * A RelativeLayout for a screen's title bar, adding no behavior of its own.
 */
package com.draleren.expressnews.kotlin.business.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Simple title bar of a screen.
 */
public class SimpleTitleBarLayout extends RelativeLayout {
    public SimpleTitleBarLayout(Context context) {
        super(context);
    }

    /**
     * Used when the bar is inflated from XML.
     */
    public SimpleTitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
