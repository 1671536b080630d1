/*
 * A RelativeLayout subclass that adds nothing; both constructors pass the context and any XML
 * attributes straight to RelativeLayout.
 */
package com.mb.library.ui.widget.updownwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Load-more footer of a SmartRefreshLayout.
 */
public class JClassicsFooter extends RelativeLayout {
    public JClassicsFooter(Context context) {
        super(context);
    }

    public JClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
