/*
 * A RelativeLayout subclass with no behavior of its own; each constructor hands its context, and
 * its attributes if given, to RelativeLayout.
 */
package com.mb.library.ui.widget.updownwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Pull-to-refresh header of a SmartRefreshLayout.
 */
public class JClassicsHeader extends RelativeLayout {
    public JClassicsHeader(Context context) {
        super(context);
    }

    public JClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
